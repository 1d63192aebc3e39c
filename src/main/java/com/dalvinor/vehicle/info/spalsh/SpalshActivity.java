/*
 * Shows a splash layout, then after a fixed delay opens the category screen and finishes itself,
 * so the splash screen does not stay on the back stack.
 */
package com.dalvinor.vehicle.info.spalsh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ddsofttech.hp.rto.R;
import com.dalvinor.vehicle.info.activity.CategoryActivtiy;

public class SpalshActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the category screen opens; 1500 is one and a half seconds.
     */
    public final int splashDelayMillis = 1500;

    private void openCategoryScreen() {
        // A Handler built with no argument posts to the calling thread's looper, here the main
        // thread, since onCreate calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SpalshActivity.this, CategoryActivtiy.class));
                finish();
            }
        }, splashDelayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        openCategoryScreen();
    }
}
