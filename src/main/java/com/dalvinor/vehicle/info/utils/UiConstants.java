/*
 * Static UI data shared across screens: sample names and numbers, detail labels, tab and menu
 * titles, icon resources and font file names, plus helpers that load two of the fonts from assets.
 */
package com.dalvinor.vehicle.info.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.ddsofttech.hp.rto.R;

public class UiConstants {
    /**
     * sampleNames and sampleRegNumbers both have seven entries, so one index picks a name and a
     * number together.
     */
    public static final String[] sampleNames = {"KAGANA RANAUT", "PRIYNAKA CHOPRA", "SHRADDA KAPOOR", "FARHAN KHAN", " SAIF ALI KHAN", "KAPIL SHARMA", " EMARAN HASHMI"};
    public static final String[] sampleRegNumbers = {"MH02BM0005", "MH02DJ9099", "MH04GM9660", "MH02BJ7800", "MH02BF1010", "MH04FZ7740", "MH02CP8880"};
    public static final String[] detailLabels = {
            "Owner Name", "Vehicle Class", "Vehicle Number", "Registration Date", "Chassis Number.",
            "Engine Number", "Fuel Type", "Maker Model", "Fit Upto", "Insurance Upto",
            "Fuel Norms", "Registration Authority"
    };

    public static final String[] tabTitles = {"RC Status", "MAP", "DL Status", "Change", "Rate", "More"};


    /**
     * Asset file names; the two loaders below open the third and fourth entries by literal name,
     * not through this array.
     */
    public static String[] fontFiles = {"K25.TTF", "K501.TTF", "Roboto-Bold_0.ttf", "Roboto-Medium_0.ttf"};

    /**
     * Each call creates a new Typeface from the asset, with no caching.
     */
    public static Typeface loadBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Bold_0.ttf");

    }

    public static Typeface loadMediumTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");

    }

    /**
     * iconResIds and menuTitles both hold nine entries in the same order, so index i gives an icon
     * and its title.
     */
    public static int[] iconResIds = {R.drawable.rcsearch, R.drawable.dl_info, R.drawable.rtooffice, R.drawable.job_roles, R.drawable.historytimepng, R.drawable.tax, R.drawable.share_icons, R.drawable.rate, R.drawable.more1};
    public static String[] menuTitles = {"RC Search", "Licence Search", "Directory", "Trending", "Search History", "Fee", "Share", "Rate Us", "More"};
}
