// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the SDK entry point. No ad
// network is reached here: the SDK "initializes" with no adapters and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Initializes the SDK (with no adapters) and keeps the request configuration. */
public class MobileAds {
    private static InitializationStatus status;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Marks the SDK initialized and tells the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        status = Collections::emptyMap;
        listener.onInitializationComplete(status);
    }

    /** Null until {@link #initialize} ran. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
