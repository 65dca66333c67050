/*
 * Passes task success and failure results to a token completion listener through the App Check or
 * auth token provider helpers, chosen by the kind value.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class b implements OnSuccessListener, OnFailureListener {
    public final TokenProvider.GetTokenCompletionListener K;
    public final int e;

    public b(TokenProvider.GetTokenCompletionListener getTokenCompletionListener, int i) {
        this.e = i;
        this.K = getTokenCompletionListener;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Success sends kind 0 to App Check and any other kind to auth, and the result is cast to
        // AppCheckTokenResult or GetTokenResult, throwing ClassCastException on another type.
        switch (this.e) {
            case 0:
                AndroidAppCheckTokenProvider.c(this.K, (AppCheckTokenResult) obj);
                return;
            default:
                AndroidAuthTokenProvider.a(this.K, (GetTokenResult) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Failure keys on a different value than success: kind 1 goes to App Check and any other
        // kind to auth, so kind 0 reports success to App Check but failure to auth.
        switch (this.e) {
            case 1:
                AndroidAppCheckTokenProvider.a(this.K, exc);
                return;
            default:
                AndroidAuthTokenProvider.f(this.K, exc);
                return;
        }
    }
}
