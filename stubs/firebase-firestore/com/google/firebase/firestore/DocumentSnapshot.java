// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the contents of a document at one
// moment. Here every snapshot is of a missing document.
package com.google.firebase.firestore;

import java.util.Date;

/** A snapshot of a missing document: it has no fields. */
public class DocumentSnapshot {
    private final String path;

    DocumentSnapshot(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return false;
    }

    public boolean contains(String field) {
        return false;
    }

    public Object get(String field) {
        return null;
    }

    public String getString(String field) {
        return null;
    }

    public Date getDate(String field) {
        return null;
    }

    /** The document as an object of the class: null, as the document is missing. */
    public <T> T toObject(Class<T> valueType) {
        return null;
    }
}
