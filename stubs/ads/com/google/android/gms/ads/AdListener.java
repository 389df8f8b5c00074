/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the
 * members the app calls. It never serves an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
