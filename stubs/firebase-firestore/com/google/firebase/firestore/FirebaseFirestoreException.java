// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a failed Firestore call.
package com.google.firebase.firestore;

/** A failed Firestore call. */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
