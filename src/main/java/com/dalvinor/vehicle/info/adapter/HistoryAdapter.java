/*
 * Lists saved search records with owner name, vehicle number and type, and lets each row be opened
 * or deleted. Tapping a row starts OwnerInfoActivity with int extras key 1 and pos set to the
 * row's position, so that screen loads the records and shows the one at that index. Tapping the
 * delete icon removes the row from the shared list, updates the view, and starts a
 * DeleteRecordTask with the same position.
 */
package com.dalvinor.vehicle.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.activity.OwnerInfoActivity;
import com.dalvinor.vehicle.info.database.OwnerRecord;
import com.dalvinor.vehicle.info.tasks.DeleteRecordTask;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is the list passed in by SearchHistoryActivity; removeItem changes it in place.
     */
    private List<OwnerRecord> items;


    public HistoryAdapter(List<OwnerRecord> list, Context context) {
        items = list;
        this.context = context;
    }



    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText, vehicleNoText,typeText;
        public RelativeLayout layoutButton;
        public ImageView deleteButton;

        public HistoryViewHolder(View view) {
            super(view);
            deleteButton = (ImageView) view.findViewById(R.id.img_view_delite);
            layoutButton = (RelativeLayout) view.findViewById(R.id.relytBtn);
            nameText = (TextView) view.findViewById(R.id.txt_name);
            vehicleNoText = (TextView) view.findViewById(R.id.txt_vehicleno);
            typeText = (TextView) view.findViewById(R.id.txt_vehiclType);

        }



        /**
         * Key 1 sends OwnerInfoActivity down its load-and-pick path instead of reading a "reg"
         * list from the extras.
         */
        private void openOwnerInfo(int i2) {
            Bundle bn = new Bundle();
            Intent in = new Intent(context, OwnerInfoActivity.class);
            bn.putInt("key", 1);
            bn.putInt("pos", i2);
            in.putExtras(bn);
            context.startActivity(in);
        }



        /**
         * Called on every bind rather than in the constructor, so listeners are set again each
         * time a holder is reused.
         */
        public void bindListeners() {
            deleteButton.setOnClickListener(this);
            layoutButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // One listener serves both the delete icon and the row, so the action is picked by the
            // clicked view's id.
            // A row that is still leaving after a delete has no position, and is skipped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.img_view_delite:
                    removeItem(getAdapterPosition());
                    break;
                case R.id.relytBtn:
                    openOwnerInfo(getAdapterPosition());
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public HistoryViewHolder createHolder(ViewGroup viewGroup, int i2) {
        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_histroy_adapter, viewGroup, false));
    }



    public void bindHolder(HistoryViewHolder historyViewHolder, int i2) {
        // Rebinding the same holder simply replaces the previous listeners, since the holder
        // itself is the listener each time.
        historyViewHolder.bindListeners();
        historyViewHolder.nameText.setText(items.get(i2).getOwnerName());
        historyViewHolder.vehicleNoText.setText(items.get(i2).getVehicleNumber());
        historyViewHolder.typeText.setText(items.get(i2).getVehicleType());
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
           bindHolder((HistoryViewHolder) viewHolder, i2);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        RecyclerView.ViewHolder viewHolder = createHolder(viewGroup, i2);
        return viewHolder;
    }

    /**
     * Order matters: the item is removed from the list before notifyItemRemoved, so the count the
     * view reads already matches. notifyItemRangeChanged then rebinds rows from i2 onward so their
     * holders show the shifted data. For example, deleting position 1 of 4 leaves 3 items and
     * rebinds from position 1.
     */
    public void removeItem(final int i2) {
        items.remove(i2);
        notifyItemRemoved(i2);
        notifyItemRangeChanged(i2, items.size());
        // The delete task receives the removed row's position, not the record itself.
        DeleteRecordTask deleteRecordTask = new DeleteRecordTask(context, i2);
        deleteRecordTask.execute();
    }
}
