/*
 * Logs a splash ad display in two stages within one class. In any non-zero mode it fills a
 * SendProps record with the body section, the spaSplEvent screen id and the show-splash item. It
 * then attaches a copy of itself in mode 0. That copy's branch writes the ad flag, ad id and
 * session tag into a Gson JsonObject.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.SplashAdItemDataResponse;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashAdLogger implements Function1 {
    public final SplashAdItemDataResponse response;
    // 0: fills the JSON value, otherwise fills the send properties
    public final int mode;
    public final String sessionTag;

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                SendProps sendProps = (SendProps)object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.spaSplEvent());
                }
                if (sendProps != null) {
                    sendProps.setItem_2(Constants.Key.INSTANCE.sdkConstants.showSplashKey());
                }
                if (sendProps != null) {
                    // The nested instance carries the same response and tag. Its mode must stay 0
                    // so that its call takes the JSON branch, which casts its argument to
                    // JsonObject.
                    sendProps.addValue(new SplashAdLogger(this.response, this.sessionTag, 0));
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        JsonObject jsonObject = (JsonObject)object;
        SplashAdItemDataResponse splashAdItemDataResponse = this.response;
        if (jsonObject != null) {
            // The boolean ad flag is stored as the text "Y" or "N" rather than as a JSON boolean.
            jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.adKey(), splashAdItemDataResponse.getAd() ? "Y" : "N");
        }
        if (jsonObject != null) {
            jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.adidKey(), splashAdItemDataResponse.getAdId());
        }
        if (jsonObject != null) {
            // The session tag is written under the image key.
            jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.imageKey(), this.sessionTag);
        }
        return Unit.INSTANCE;
    }

    public SplashAdLogger(SplashAdItemDataResponse splashAdItemDataResponse, String string, int n) {
        this.mode = n;
        this.response = splashAdItemDataResponse;
        this.sessionTag = string;
    }
}
