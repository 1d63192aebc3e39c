/*
 * Shows the registration search inside a Fragment. The input field is capped at 11 characters and
 * uppercased as the user types. "Get detail" validates the text and checks the network, and only
 * then starts a LookupTask on the host activity. The host must set arguments, because onCreateView
 * reads "key" and "pos" from them to prefill the field.
 */
package com.dalvinor.vehicle.info.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.application.AppHelper;
import com.dalvinor.vehicle.info.tasks.LookupTask;
import com.dalvinor.vehicle.info.utils.NetworkUtils;

/**
 * The registration search of SearchingRtoInfActivity as a fragment, hosted by MainActivity. With
 * "key" 2 in its arguments, the field is prefilled from "pos".
 */
public class VehicleSearchFragment extends Fragment implements View.OnClickListener {

    private EditText inputField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.aactivity_rtoinfo, container, false);
        inputField = (EditText) view.findViewById(R.id.edt_search);
        // Text set with setText passes through these filters too, so a prefilled number is also
        // cut to 11 characters and uppercased.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new InputFilter.AllCaps()});
        view.findViewById(R.id.bach_btn).setOnClickListener(this);
        view.findViewById(R.id.btn_getdetail).setOnClickListener(this);
        // getArguments() must not be null here. With no "key", getInt returns 0, so the field is
        // left empty.
        if (getArguments().getInt("key") == 2) {
            inputField.setText(getArguments().getString("pos"));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getdetail:
                // Trimming means a field holding only spaces counts as empty and gets the prompt
                // rather than a lookup.
                String regNumber = inputField.getText().toString().toUpperCase().trim();
                if (regNumber.isEmpty()) {
                    AppHelper.showMessageDialog(getActivity(), "Please enter the registration number");
                } else if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // The lookup runs with the host activity as its Context, so its result belongs
                    // to the host, not to this fragment.
                    new LookupTask(getActivity(), regNumber).execute();
                } else {
                    AppHelper.showMessageDialog(getActivity(), "Please check internet connection.");
                }
                break;
            case R.id.bach_btn:
                // The host activity's back handling runs, as if the system back key was pressed.
                getActivity().onBackPressed();
                break;
        }
    }
}
