/*
 * Forwards ID token changes, and the arrival of a deferred auth provider, to static methods of
 * FirebaseAuthCredentialsProvider. Each call passes the one credentials provider this was built
 * with as the first argument.
 */
package com.google.firebase.firestore.auth;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.InternalTokenResult;

public final class b implements IdTokenListener, Deferred.DeferredHandler {
    public final FirebaseAuthCredentialsProvider e;

    public b(FirebaseAuthCredentialsProvider firebaseAuthCredentialsProvider) {
        this.e = firebaseAuthCredentialsProvider;
    }

    @Override // com.google.firebase.auth.internal.IdTokenListener
    public void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        // Runs on the listener's calling thread, since no executor is involved here.
        FirebaseAuthCredentialsProvider.c(this.e, internalTokenResult);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        FirebaseAuthCredentialsProvider.b(this.e, provider);
    }
}
