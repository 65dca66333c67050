// Stand-in for the Realtime Database (com.google.firebase:firebase-database): a location in the database.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** A location, by path. */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /** A new child under a generated unique key. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    /** Accepts the value; it is kept nowhere. */
    public Task<Void> setValue(Object value) {
        return Tasks.forResult(null);
    }
}
