// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a collection.
package com.google.firebase.firestore;

/** A collection, by path. */
public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }
}
