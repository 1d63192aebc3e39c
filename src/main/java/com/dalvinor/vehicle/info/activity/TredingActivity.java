/*
 * Lists a fixed set of trending vehicles and opens the search screen for the one tapped. onCreate
 * builds one LabelValue per sample, with the owner as label and the registration number as value,
 * and hands the list to ExtraInfoAdapter. The touch listener sends taps to onItemClick.
 * onItemClick reads the number back from UiConstants by position, so the list order and the array
 * order must stay the same.
 */
package com.dalvinor.vehicle.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.adapter.ExtraInfoAdapter;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.model.LabelValue;
import com.dalvinor.vehicle.info.utils.RecyclerItemTouchListener;
import com.dalvinor.vehicle.info.utils.UiConstants;

import java.util.ArrayList;

/**
 * Trending searches: each sample owner beside its registration number. A tap opens the search
 * screen with that number prefilled (key 2, "pos").
 */
public class TredingActivity extends AppCompatActivity implements View.OnClickListener, RecyclerItemTouchListener.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the search-history layout, so the title view is txt_ownername and the list is
        // item_list.
        setContentView(R.layout.fragment_search_history);
        MApplication app = (MApplication) getApplication();
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
        findViewById(R.id.img_view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_ownername)).setText("Trending");
        ArrayList<LabelValue> items = new ArrayList<>();
        // Both sample arrays are indexed by i, so sampleRegNumbers needs at least as many entries
        // as sampleNames, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < UiConstants.sampleNames.length; i++) {
            LabelValue item = new LabelValue();
            item.setLabel(UiConstants.sampleNames[i]);
            item.setValue(UiConstants.sampleRegNumbers[i]);
            items.add(item);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ExtraInfoAdapter(items, this));
        // Both arguments are this activity: the Context, and the OnItemClickListener that receives
        // each tap.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SearchingRtoInfActivity.class);
        intent.putExtra("key", 2);
        // Position 0 is the first sample, because the rows were added in array order starting at
        // index 0.
        intent.putExtra("pos", UiConstants.sampleRegNumbers[position]);
        startActivity(intent);
    }

    /**
     * Back arrow handler.
     */
    @Override
    public void onClick(View v) {
        // Only the back button registers this listener.
        finish();
    }
}
