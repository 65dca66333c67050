/*
 * Adapts token callbacks to the auth and App Check token providers, passing on the executor and
 * token change listener held in its final fields. ID token and App Check changes each go straight
 * to their own provider. handle, called when a deferred provider becomes available, picks App
 * Check for kind 1 and auth for any other kind.
 */
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

public final class a_2 implements AppCheckTokenListener, Deferred.DeferredHandler, IdTokenListener {
    public final TokenProvider.TokenChangeListener L;
    public final int e;
    public final ExecutorService K;

    /**
     * Only handle reads the int; onIdTokenChanged and onAppCheckTokenChanged ignore it.
     */
    public a_2(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener, int i) {
        this.e = i;
        this.K = executorService;
        this.L = tokenChangeListener;
    }

    @Override // com.google.firebase.auth.internal.IdTokenListener
    public void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        AndroidAuthTokenProvider.b(this.K, this.L, internalTokenResult);
    }

    @Override // com.google.firebase.appcheck.interop.AppCheckTokenListener
    public void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        AndroidAppCheckTokenProvider.e(this.K, this.L, appCheckTokenResult);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // For example, kind 1 routes the provider to AndroidAppCheckTokenProvider.d, while kind 0
        // or 2 routes it to AndroidAuthTokenProvider.e.
        switch (this.e) {
            case 1:
                AndroidAppCheckTokenProvider.d(this.K, this.L, provider);
                return;
            default:
                AndroidAuthTokenProvider.e(this.K, this.L, provider);
                return;
        }
    }
}
