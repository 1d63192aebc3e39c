/*
 * Shows the app's home menu as a three-column grid of icon-and-title tiles. onCreate builds the
 * tile list from the parallel UiConstants.iconResIds and menuTitles arrays and hands it to
 * CategoryAdapter, which picks what each tile does from its position. Back opens the rate dialog
 * instead of leaving directly.
 */
package com.dalvinor.vehicle.info.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.adapter.CategoryAdapter;
import com.dalvinor.vehicle.info.application.AppHelper;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.model.IdName;
import com.dalvinor.vehicle.info.utils.UiConstants;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivtiy extends AppCompatActivity {
    private RecyclerView recyclerView;
    private List<IdName> categories;

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter categoryAdapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(categoryAdapter);
    }
    @Override
    public void onBackPressed() {
        // super is not called, so this method does not finish the activity itself.
        AppHelper.showRateDialog(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        MApplication app = ((MApplication) getApplication());
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
        categories = new ArrayList<>();
        // The loop runs over iconResIds, so menuTitles must hold at least as many entries. The
        // tile order set here is the order CategoryAdapter's click switch relies on.
        for (int i = 0; i < UiConstants.iconResIds.length; i++) {
            IdName idName = new IdName(UiConstants.iconResIds[i], UiConstants.menuTitles[i]);
            categories.add(idName);
        }
        // Must run after the list is filled, because the adapter is given this list when it is
        // created.
        setupRecyclerView();
    }
}
