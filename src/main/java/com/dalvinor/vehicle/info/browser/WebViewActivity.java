package com.dalvinor.vehicle.info.browser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.application.MApplication;

/**
 * Shows a web page in the app: "title" from the extras above a WebView that loads "url".
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        MApplication app = (MApplication) getApplication();
        app.showAds(this, null, getString(R.string.test_banner_id), getString(R.string.test_fullpage_id));
        findViewById(R.id.img_view_back).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("title"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Keeps links and redirects in this WebView; the site's forms need JavaScript.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(extras.getString("url"));
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener.
        finish();
    }
}
