// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a listener of document changes.
package com.google.firebase.firestore;

/** Told the new value, or the error that ended listening. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
