// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the events of an ad view.
package com.google.android.gms.ads;

/** Receives an ad view's events; every one does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
