// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a registered listener.
package com.google.firebase.firestore;

/** Removes the listener it was returned for. */
public interface ListenerRegistration {
    void remove();
}
