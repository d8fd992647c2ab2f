package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it has only the members
 * that the app calls and never loads or shows an ad.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
