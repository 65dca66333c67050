// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the state of the SDK's adapters.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The status of each adapter, by adapter class name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
