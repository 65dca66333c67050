/*
 * Fills a SendProps log record for one ad banner event and returns Unit. Both branches set the
 * optional section, the screen id and an item key, then attach an AdJsonWriter built from the same
 * ad. The show and click branches differ only in the item key and in the AdJsonWriter mode.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdLogger implements Function1 {
    public final String screenId;
    // 0: banner shown, otherwise banner clicked
    public final int mode;
    /**
     * When true, the section is set to searchEntryKey(); when false the record's section is left
     * untouched.
     */
    public final boolean showSection;
    public final AdsResponseData.Ad ad;

    @Override
    public final Object invoke(Object object) {
        SendProps sendProps = (SendProps)object;
        // Mode 0 falls through its empty case to the show branch after the switch. Any other
        // value, e.g. 1 or 7, takes default and logs a click with AdJsonWriter mode 1. A null
        // argument skips every setter, so only Unit is returned.
        switch (this.mode) {
            default: {
                if (this.showSection && sendProps != null) {
                    sendProps.setSection_2(Constants.Key.INSTANCE.sdkConstants.searchEntryKey());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(this.screenId);
                }
                if (sendProps != null) {
                    sendProps.setItem_2(Constants.Key.INSTANCE.sdkConstants.clickBanrKey());
                }
                if (sendProps != null) {
                    sendProps.addValue(new AdJsonWriter(this.ad, 1));
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        if (this.showSection && sendProps != null) {
            sendProps.setSection_2(Constants.Key.INSTANCE.sdkConstants.searchEntryKey());
        }
        if (sendProps != null) {
            sendProps.setScreenId_2(this.screenId);
        }
        if (sendProps != null) {
            sendProps.setItem_2(Constants.Key.INSTANCE.sdkConstants.showBanrKey());
        }
        if (sendProps != null) {
            sendProps.addValue(new AdJsonWriter(this.ad, 0));
        }
        return Unit.INSTANCE;
    }

    public AdLogger(boolean bl, String string, AdsResponseData.Ad ad, int n) {
        this.mode = n;
        this.showSection = bl;
        this.screenId = string;
        this.ad = ad;
    }
}
