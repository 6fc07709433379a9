/*
 * Holds the web addresses the app opens (donation page, Twitter, Facebook, gallery) and the
 * offline message. It also has two helpers: a connectivity check that returns true only when an
 * active network exists and is connected, and a shortcut that starts the home screen from any
 * activity.
 */
package com.elrivel.sahyadridevrai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrivel.sahyadridevrai.view.HomeActivity;

public class CONSTANTS {

    public static final String DONATE = "https://pages.razorpay.com/greenforestfund";
    public static final String Twitter = "https://twitter.com/greenforestfund";
    /**
     * Same string as Twitter, so changing Twitter changes both.
     */
    public static final String Twitter_page = Twitter;
    public static final String fb = "https://www.facebook.com/greenforestfund";
    public static final String Gallery = "http://www.greenforestfund.example/gallery/";
    public static final String NO_INTERNET_MSG = "No internet connection";

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void openHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
