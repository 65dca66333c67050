// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the end of initialization.
package com.google.android.gms.ads.initialization;

/** Told when the SDK has initialized. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
