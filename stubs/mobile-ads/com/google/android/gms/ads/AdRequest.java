// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): an ad request.
package com.google.android.gms.ads;

/** A request for an ad, with no targeting. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
