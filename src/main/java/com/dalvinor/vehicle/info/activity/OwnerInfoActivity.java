/*
 * Shows one vehicle registration record as twelve label and value rows and lets the user share
 * them as text. onCreate picks the source from the intent. With key 1, a LoadRecordsTask is
 * started with this activity as its listener, and insertAll shows the record at the int extra
 * "pos". Otherwise loadRecords reads the parcelable list "reg" from the extras, shows its first
 * record and starts a SaveRecordTask with that list. Both paths fill the shared items list, which
 * shareDetails later turns into the shared text.
 */
package com.dalvinor.vehicle.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.adapter.InfoAdapter;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.database.OwnerRecord;
import com.dalvinor.vehicle.info.dao.VehicleInserter;
import com.dalvinor.vehicle.info.model.DisplayData;
import com.dalvinor.vehicle.info.tasks.LoadRecordsTask;
import com.dalvinor.vehicle.info.tasks.SaveRecordTask;
import com.dalvinor.vehicle.info.utils.UiConstants;

import java.util.ArrayList;
import java.util.List;

public class OwnerInfoActivity extends AppCompatActivity implements View.OnClickListener, VehicleInserter {
    private RecyclerView recyclerView;
    public  LinearLayoutManager layoutManager;
    private ArrayList<DisplayData> items;
    private ArrayList<OwnerRecord> records;
    private Bundle extras;

    /**
     * Must run before either loading path, since both set an adapter on recyclerView.
     */
    private void setupViews(){
        findViewById(R.id.img_view_back).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.item_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void loadRecords(){
        Bundle bn = getIntent().getExtras();
        records = bn.getParcelableArrayList("reg");
        // Twelve slots, one per record field; index i is paired with UiConstants.detailLabels[i]
        // below, so this order must match the label order.
        String arr[] = new String[12];
        OwnerRecord record=records.get(0);
        arr[0]=record.getOwnerName();
        arr[1]=record.getVehicleType();
        arr[2]=record.getVehicleNumber();
        arr[3]=record.getRegistrationDate();
        arr[4]=record.getChassisNumber();
        arr[5]=record.getEngineNumber();
        arr[6]=record.getFuelType();
        arr[7]=record.getMakerModel();
        arr[8]=record.getFitnessUpto();
        arr[9]=record.getInsuranceUpto();
        arr[10]=record.getFuelNorms();
        arr[11]=record.getRegistrationAuthority();

        for (int i = 0; i < arr.length; i++) {
            DisplayData model = new DisplayData();
            model.setKey(UiConstants.detailLabels[i]);
            model.setValue(arr[i]);
            items.add(model);
        }
        // The save task gets the whole list from the intent, though only the first record is
        // displayed.
        SaveRecordTask save=new SaveRecordTask(this,records);
        save.execute();
        recyclerView.setAdapter(new InfoAdapter(items, this));
    }

    @Override
    public void insertAll(List<OwnerRecord> l) {
          // "pos" is read as an int here, as HistoryAdapter writes it; a missing extra reads as 0
          // and selects the first record.
          OwnerRecord record=l.get(extras.getInt("pos"));
        String arr[] = new String[12];
        arr[0]=record.getOwnerName();
        arr[1]=record.getVehicleType();
        arr[2]=record.getVehicleNumber();
        arr[3]=record.getRegistrationDate();
        arr[4]=record.getChassisNumber();
        arr[5]=record.getEngineNumber();
        arr[6]=record.getFuelType();
        arr[7]=record.getMakerModel();
        arr[8]=record.getFitnessUpto();
        arr[9]=record.getInsuranceUpto();
        arr[10]=record.getFuelNorms();
        arr[11]=record.getRegistrationAuthority();

        // Rows are appended to the existing items list; it starts empty only because onCreate
        // creates it before any loading begins.
        for (int i = 0; i < arr.length; i++) {
            DisplayData model = new DisplayData();
            model.setKey(UiConstants.detailLabels[i]);
            model.setValue(arr[i]);

            items.add(model);
        }
        recyclerView.setAdapter(new InfoAdapter(items, this));
    }

    private void shareDetails() {
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        StringBuilder str = new StringBuilder();
        str.append("Vehicle Registration Details:");
        str.append("\n" + "\n");

        // Each row becomes a line like "-Label  : value". Before any record has loaded, items is
        // empty and only the heading and closing lines are shared.
        for (int i = 0; i < items.size(); i++) {
            str.append("-" + items.get(i).getKey() + "  : " + items.get(i).getValue() );
            str.append("\n");
        }

        str.append("\n");
        str .append("For information of other vehicles, download Vehicle info app. ").append("\n")
                .append(shareBody);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle info");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, str.toString());
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_view_back:
                finish();
                break;

            case R.id.share_btn:

                shareDetails();
                break;

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_owner_info);
        setupViews();
        // items must exist before loadRecords runs synchronously below, or before insertAll
        // delivers records.
        items=new ArrayList<>();
        MApplication app = ((MApplication) getApplication());
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));

       extras = getIntent().getExtras();

        // extras is kept in a field because insertAll reads "pos" from it later.
        if (extras.getInt("key") == 1) {
            LoadRecordsTask task = new LoadRecordsTask(this);
            task.setListener(this);
            task.execute();
        } else {
            loadRecords();
        }
    }
}
