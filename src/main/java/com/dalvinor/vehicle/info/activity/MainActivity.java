/*
 * Hosts the vehicle search screen inside a navigation drawer with a custom title bar. onCreate
 * sets up the toolbar, then the drawer whose toggle needs that toolbar, then starts ads. It then
 * adds a VehicleSearchFragment whose arguments copy the "key" int and "pos" string from the
 * launching intent. Drawer items open the history or trending screens, or call AppHelper to rate
 * or share the app. Back either closes the drawer or shows the rate dialog.
 */
package com.dalvinor.vehicle.info.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.application.AppHelper;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.search.VehicleSearchFragment;
import com.dalvinor.vehicle.info.utils.AdvanceDrawerLayout;
import com.dalvinor.vehicle.info.utils.UiConstants;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public AdvanceDrawerLayout drawerLayout;
    public Toolbar toolbar;
    private NavigationView navigationView;
    public FragmentManager fragmentManager;
    public TextView titleText;
    private FragmentTransaction transaction;
    private MApplication app;
    private VehicleSearchFragment homeFragment;

    private void setupDrawer() {
        drawerLayout = (AdvanceDrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to this drawer, so setupToolbar must run
        // first to set the toolbar field.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is currently open or closed.
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout.setViewScale(GravityCompat.START, 0.9f);
        drawerLayout.setViewElevation(GravityCompat.START, 35.0f);
        drawerLayout.setRadius(GravityCompat.START, 20.0f);

    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.tv_toolbarTitle);
        // The title font is loaded from assets using the third path in UiConstants.fontFiles, so
        // that array needs at least three entries.
        Typeface typeface = Typeface.createFromAsset(getAssets(), UiConstants.fontFiles[2]);
        titleText.setTypeface(typeface);

    }


    /**
     * Each call adds the fragment on top of whatever is already in frame_layout rather than
     * replacing it. It also records the transaction on the back stack under the same tag, so
     * calling it twice stacks two fragments.
     */
    public void showFragment(Fragment fragment, String TAG) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout, fragment, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed first for every item, including ids not matched by the switch
        // below.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_history:
                Intent intent = new Intent(this, SearchHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_trending:
                Intent in = new Intent(this, TredingActivity.class);
                startActivity(in);
                break;
            case R.id.nav_rate:
                AppHelper.rateApp(this);
                break;
            case R.id.nav_share:
                AppHelper.shareApp(this);
                break;
        }


        // Returning true marks the item as handled even for ids the switch ignores.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The rate dialog runs only when back did not close the drawer. super is
            // not called, so the fragment back stack is not popped here.
            AppHelper.showRateDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        setupDrawer();
        app = ((MApplication) getApplication());
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
        titleText.setText(getResources().getString(R.string.title));
        homeFragment = new VehicleSearchFragment();
        Bundle bn = new Bundle();
        // With no extras the fragment gets key 0 and a null pos, since getIntExtra falls back to 0
        // and getStringExtra returns null.
        bn.putInt("key", getIntent().getIntExtra("key", 0));
        bn.putString("pos", getIntent().getStringExtra("pos"));
        homeFragment.setArguments(bn);
        // A recreated screen gets its fragment back from the saved state, so it is added only once.
        if (savedInstanceState == null) {
            showFragment(homeFragment, "HomeRegActivity");
        }
    }
}
