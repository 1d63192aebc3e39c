/*
 * Shows a list of LabelValue pairs as rows of the listimage_item layout, with the label in one
 * text view and the value in the other. Both use the medium typeface from UiConstants. Each row
 * registers a click listener that does nothing.
 */
package com.dalvinor.vehicle.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.model.LabelValue;
import com.dalvinor.vehicle.info.utils.UiConstants;

import java.util.ArrayList;

public class ExtraInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<LabelValue> items = new ArrayList<>();

    public ExtraInfoAdapter(ArrayList<LabelValue> arrayList, Context context) {
        // The caller's list is stored as is, replacing the empty default, so later changes to it
        // appear once rows are rebound.
        items = arrayList;
        this.context = context;
    }




    public class ExtraInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public  TextView titleText, valueText;
        public ExtraInfoViewHolder(View view) {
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
        return items.size();
    }

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    public ExtraInfoViewHolder createHolder(ViewGroup viewGroup, int i2) {
        return new ExtraInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listimage_item, viewGroup, false));
    }




    public void bindHolder(ExtraInfoViewHolder extraInfoViewHolder, int i2) {
        extraInfoViewHolder.titleText.setText(items.get(i2).getLabel());
        extraInfoViewHolder.valueText.setText(items.get(i2).getValue());
        // The typeface is requested from UiConstants on every bind, for both text views.
        extraInfoViewHolder.titleText.setTypeface(UiConstants.loadMediumTypeface(context));
        extraInfoViewHolder.valueText.setTypeface(UiConstants.loadMediumTypeface(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((ExtraInfoViewHolder) viewHolder, i2);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        RecyclerView.ViewHolder viewHolder = createHolder(viewGroup, i2);
        return viewHolder;
    }
}
