/*
 * Forwards App Check token changes, and the arrival of a deferred App Check provider, to static
 * methods of FirebaseAppCheckTokenProvider. Each call passes the single provider instance held
 * here as the first argument.
 */
package com.google.firebase.firestore.auth;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class a_2 implements AppCheckTokenListener, Deferred.DeferredHandler {
    /**
     * The provider passed to both static methods; fixed at construction.
     */
    public final FirebaseAppCheckTokenProvider e;

    public a_2(FirebaseAppCheckTokenProvider firebaseAppCheckTokenProvider) {
        this.e = firebaseAppCheckTokenProvider;
    }

    @Override // com.google.firebase.appcheck.interop.AppCheckTokenListener
    public void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        FirebaseAppCheckTokenProvider.b(this.e, appCheckTokenResult);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        FirebaseAppCheckTokenProvider.a(this.e, provider);
    }
}
