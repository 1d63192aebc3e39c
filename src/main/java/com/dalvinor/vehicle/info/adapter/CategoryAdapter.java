/*
 * Backs the home grid: each IdName supplies a tile's title and icon resource, and a click on a
 * tile runs an action picked only by its adapter position. Positions 0, 3 and 4 open the
 * registration search, trending and history screens. Positions 1 and 2 open a web page in
 * WebViewActivity after a network check, and 5 opens a page in an external app. Positions 6 to 8
 * hand off to AppHelper to share, rate and show more apps. The two web paths first request a
 * full-page ad through MApplication, which needs the context to be an Activity.
 */
package com.dalvinor.vehicle.info.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.activity.SearchHistoryActivity;
import com.dalvinor.vehicle.info.activity.SearchingRtoInfActivity;
import com.dalvinor.vehicle.info.activity.TredingActivity;
import com.dalvinor.vehicle.info.application.AppHelper;
import com.dalvinor.vehicle.info.application.MApplication;
import com.dalvinor.vehicle.info.browser.WebViewActivity;
import com.dalvinor.vehicle.info.model.IdName;
import com.dalvinor.vehicle.info.utils.NetworkUtils;
import com.dalvinor.vehicle.info.utils.UiConstants;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<IdName> items;

    public CategoryAdapter(Context context, List<IdName> list) {
        this.context = context;
        items = list;
    }



     /**
      * Inner rather than static, so it can call the adapter's launch and open helpers with the
      * adapter's context.
      */
     public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public ImageView iconView;

        public CategoryViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            iconView = (ImageView) view.findViewById(R.id.image2);
            view.setOnClickListener(this);
        }



       @Override
        public void onClick(View v) {


            // The switch uses position, not the bound IdName, so reordering the list built in
            // CategoryActivtiy changes which action each tile runs. Positions above 8 do nothing.
            switch (getAdapterPosition()) {
                case 0:
                    launchActivity(SearchingRtoInfActivity.class);
                    break;
                case 1:
                  openWebPage("https://parivahan.gov.in/rcdlstatus/?pur_cd=101","Driving License Search");
                    break;


                case 2:
                    openWebPage("https://parivahan.gov.in/parivahan/en/contactus","TELEPHONE DIRECTORY");
                    break;



                case 3:
                    launchActivity(TredingActivity.class);
                    break;



                case 4:
                    launchActivity(SearchHistoryActivity.class);
                    break;



                case 5:
                    openUrl("https://parivahan.gov.in/parivahan/en/content/faq");
                    break;



                case 6:
                    AppHelper.shareApp(context);
                    break;
                case 7:
                    AppHelper.rateApp(context);
                    break;
                case 8:
                    AppHelper.moreApps(context);
                    break;
            }
        }
    }

    /**
     * Starts the given activity with no extras, so SearchingRtoInfActivity opens with an empty
     * field because its key defaults to 0.
     */
    private void launchActivity(Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
    }
    /**
     * The context is cast to Activity for the ad call, so this adapter must be created with an
     * Activity, as CategoryActivtiy does.
     */
    private void openUrl(String url) {
        ((MApplication) ((Activity) context).getApplication()).
                showAds((Activity) context, null, null, context.getString(R.string.test_fullpage_id));

        try {
            Intent launchBrowser =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
            // If no installed app can view the URL, the exception is caught and the click does
            // nothing.
            context.startActivity(launchBrowser);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void openWebPage(String url,String title) {
        ((MApplication) ((Activity) context).getApplication()).
                showAds((Activity) context, null, null, context.getString(R.string.test_fullpage_id));

        // Unlike openUrl, this path checks connectivity first and shows a toast instead of opening
        // the page when offline. The ad request above runs either way.
        if (NetworkUtils.isNetworkAvailable(context)) {

            Bundle bn = new Bundle();
            Intent in = new Intent(context, WebViewActivity.class);
            // WebViewActivity receives the page address and title under the keys "url" and
            // "title".
            bn.putString("url", url);
            bn.putString("title",title);
            in.putExtras(bn);
            context.startActivity(in);
        } else {

            Toast.makeText(context, "Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public CategoryViewHolder createHolder(ViewGroup viewGroup, int i2) {
        View inflater = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false);
        return new CategoryViewHolder(inflater);
    }
    public void bindHolder(CategoryViewHolder categoryViewHolder, int i2) {
        IdName idName = items.get(i2);
        categoryViewHolder.titleText.setText(idName.getName());
        categoryViewHolder.titleText.setTypeface(UiConstants.loadMediumTypeface(context));
        // getId holds a drawable resource id here, taken from UiConstants.iconResIds.
        categoryViewHolder.iconView.setImageResource(idName.getId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
       bindHolder((CategoryViewHolder) viewHolder,i2);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
     RecyclerView.ViewHolder viewHolder=   createHolder(viewGroup,i2);

    return viewHolder;
    }
}
