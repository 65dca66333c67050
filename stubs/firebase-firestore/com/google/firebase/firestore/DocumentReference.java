// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): a document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

/** A document, by path. */
public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Reads the document as it is now (a missing one has no fields). */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(FirebaseFirestore.read(path));
    }

    /** Writes the whole document; its listeners are told. */
    public Task<Void> set(Map<String, Object> data) {
        FirebaseFirestore.write(path, data);
        return Tasks.forResult(null);
    }

    /** Tells the listener the document now, then after each write, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.listen(path, listener);
    }
}
