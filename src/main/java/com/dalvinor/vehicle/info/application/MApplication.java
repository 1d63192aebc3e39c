package com.dalvinor.vehicle.info.application;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

/**
 * The app's Application. showAds is a stand-in for the ad network, which is not part of this
 * project: it shows no ad, so every screen that calls it runs without one.
 */
public class MApplication extends Application {

    public void showAds(Activity activity, ViewGroup container, String bannerId, String fullPageId) {
    }
}
