package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it has only the members
 * that the app calls and never loads or shows an ad.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
