// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a document. The database is empty,
// so the document never exists.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A document, by path. */
public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Reads the document: a snapshot of a missing document. */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(path));
    }

    /** Tells the listener once that the document is missing; nothing changes afterwards. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        listener.onEvent(new DocumentSnapshot(path), null);
        return () -> { };
    }
}
