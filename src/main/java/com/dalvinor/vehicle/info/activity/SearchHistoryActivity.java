/*
 * Lists saved past searches. onCreate sets up the list and title, starts ads, and starts a
 * LoadRecordsTask with this activity as listener. insertAll then either gives the records to a
 * HistoryAdapter or shows a short toast when there are none.
 */
package com.dalvinor.vehicle.info.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.adapter.HistoryAdapter;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.database.OwnerRecord;
import com.dalvinor.vehicle.info.dao.VehicleInserter;
import com.dalvinor.vehicle.info.tasks.LoadRecordsTask;

import java.util.List;

public class SearchHistoryActivity extends AppCompatActivity implements View.OnClickListener, VehicleInserter {
    private RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public void setupViews() {
        findViewById(R.id.img_view_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.txt_ownername);
        titleView.setText("Recent Searches");
        recyclerView = (RecyclerView) findViewById(R.id.item_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is given this listener, so any click that arrives here closes the
        // screen.
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_history);
        setupViews();
        MApplication app = (MApplication) getApplication();
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
        LoadRecordsTask loadRecordsTask = new LoadRecordsTask(this);
        loadRecordsTask.setListener(this);
        loadRecordsTask.execute();
    }
    @Override
    public void insertAll(List<OwnerRecord> l) {
        // With no records no adapter is ever set, so the list stays blank and only the toast
        // appears.
        if (l.size() != 0) {
            // The adapter keeps this list and removes from it directly when a row is deleted.
            HistoryAdapter ownerAdapter = new HistoryAdapter(l, this);
            recyclerView.setAdapter(ownerAdapter);
        } else {
            Toast.makeText(this, "Empty history List", Toast.LENGTH_SHORT).show();
        }
    }
}
