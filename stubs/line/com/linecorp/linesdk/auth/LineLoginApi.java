// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): the intent that starts a LINE sign-in.
// LINE sign-in is not rebuilt here: no screen answers the intent.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/** Starts a LINE sign-in; its result comes back under the extra "authentication_result". */
public final class LineLoginApi {
    private LineLoginApi() {
    }

    /** The intent of LINE's sign-in screen, which this phone does not have. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent("com.linecorp.linesdk.auth.LOGIN").putExtra("channelId", channelId);
    }
}
