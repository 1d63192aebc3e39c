/*
 * Shows DisplayData key and value pairs as rows of listimage_item, with the key in the title view
 * and the value in the second view. Both use the medium typeface. OwnerInfoActivity uses it for
 * the twelve record fields. Each row registers a click listener that does nothing.
 */
package com.dalvinor.vehicle.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.model.DisplayData;
import com.dalvinor.vehicle.info.utils.UiConstants;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DisplayData> items = new ArrayList<>();

    public InfoAdapter(ArrayList<DisplayData> arrayList, Context context) {
        // The caller's list is kept rather than the empty default, so OwnerInfoActivity's items
        // and this adapter share one list.
        items = arrayList;
        this.context = context;
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText, valueText;

        public InfoViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.emptxt);
            valueText = (TextView) view.findViewById(R.id.empInformation);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }


    @Override
    public int getItemCount() {
        // The item count follows the shared list's size at the moment the view asks.
        return items.size();
    }

    public InfoViewHolder createHolder(ViewGroup viewGroup, int i2) {
        return new InfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listimage_item, viewGroup, false));
    }




    /**
     * Each row reads position i2 of the list; a null value from a record field shows as empty
     * text, since TextView treats null as empty.
     */
    public void bindHolder(InfoViewHolder infoViewHolder, int i2) {
        infoViewHolder.titleText.setText(items.get(i2).getKey());
        infoViewHolder.valueText.setText(items.get(i2).getValue());
        infoViewHolder.titleText.setTypeface(UiConstants.loadMediumTypeface(context));
        infoViewHolder.valueText.setTypeface(UiConstants.loadMediumTypeface(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        // The cast is valid because onCreateViewHolder only ever returns InfoViewHolder instances.
        bindHolder((InfoAdapter.InfoViewHolder) viewHolder, i2);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        RecyclerView.ViewHolder viewHolder = createHolder(viewGroup, i2);
        return viewHolder;
    }
}
