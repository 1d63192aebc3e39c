/*
 * Takes a vehicle registration number from the user and starts a LookupTask for it. Input is
 * capped at maxLength characters and forced to capitals. When launched with int extra "key" 2, the
 * field is prefilled from the string extra "pos". Pressing get details shows ads, checks the text
 * and the network, starts the lookup, and hides the keyboard.
 */
package com.dalvinor.vehicle.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.application.AppHelper;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.tasks.LookupTask;
import com.dalvinor.vehicle.info.utils.NetworkUtils;

public class SearchingRtoInfActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText inputField;
    private int maxLength = 11;

    private void setupViews() {
        inputField = (EditText) findViewById(R.id.edt_search);
        // The length filter caps typed and pasted text at 11 characters; AllCaps converts letters
        // as they are entered.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InputFilter.AllCaps()});
        findViewById(R.id.bach_btn).setOnClickListener(this);
        findViewById(R.id.btn_getdetail).setOnClickListener(this);
    }

    private void hideKeyboard() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    private void submitSearch() {
        // Trimming means blank input such as "   " becomes empty and gets the enter-number
        // message, while "  ab12 " becomes "AB12".
        String regNumber = inputField.getText().toString().toUpperCase().trim();
        if (!regNumber.isEmpty()) {
            // The network is checked only after the text passes, so empty input never reaches the
            // connectivity check.
            if (NetworkUtils.isNetworkAvailable(this)) {
                LookupTask loopUpTask = new LookupTask(this, regNumber);
                loopUpTask.execute();
            } else {
                AppHelper.showMessageDialog(this, "Please check internet connection.");
            }
        } else {
            AppHelper.showMessageDialog(this, "Please enter the registration number");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getdetail:
                MApplication app = ((MApplication) getApplication());
                app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
                submitSearch();
                hideKeyboard();
                break;
            case R.id.bach_btn:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_rtoinfo);
        MApplication app = ((MApplication) getApplication());
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
        setupViews();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, so the field is prefilled only when a caller passes key
            // 2.
            int keyCode = intent.getIntExtra("key", 0);
            if (keyCode == 2) {
                String registrationCode = intent.getStringExtra("pos");
                // Text set here also goes through the input filters, so it is capitalised and cut
                // to 11 characters.
                inputField.setText(registrationCode);
            }
        }
    }

}
