/*
 * Callback that stamps an ad's id onto a Gson JsonObject under the injected ad-id key and returns
 * Unit, so it can stand wherever a Kotlin one-argument lambda is expected.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdJsonWriter implements Function1 {
    // Selects which log event this callback fills in
    public final int mode;
    public final AdsResponseData.Ad ad;

    public AdJsonWriter(AdsResponseData.Ad ad, int mode) {
        this.mode = mode;
        this.ad = ad;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The argument is cast before the mode is examined, so anything other than a JsonObject or
        // null throws ClassCastException, and null skips the write; every mode value writes the
        // same property.
        JsonObject jsonObject = (JsonObject) obj;
        switch (this.mode) {
            case 0:
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.adidKey(), this.ad.getId());
                }
                return unit;
            default:
                if (jsonObject != null) {
                    jsonObject.addProperty(Constants.Key.INSTANCE.inject.adidKey(), this.ad.getId());
                }
                return unit;
        }
    }
}
