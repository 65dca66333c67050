// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the database client. No Firestore
// service is rebuilt here: it holds no documents, so every document read finds none.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

/** A client of an empty database. */
public class FirebaseFirestore {
    private final FirebaseApp app;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return new FirebaseFirestore(app);
    }

    public FirebaseApp getApp() {
        return app;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
