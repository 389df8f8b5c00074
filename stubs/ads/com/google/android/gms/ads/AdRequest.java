/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the
 * members the app calls. It never serves an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
