// Stand-in for the Realtime Database (com.google.firebase:firebase-database): a location in the database.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** A location, by path. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The location below this one; empty segments name no level, as in the real client. */
    public DatabaseReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String segment : pathString.split("/")) if (!segment.isEmpty()) p.append('/').append(segment);
        return new DatabaseReference(database, p.toString());
    }

    /** A new child under a generated unique key. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    /** Writes the value at this location. */
    public Task<Void> setValue(Object value) {
        database.values.put(path, value);
        return Tasks.forResult(null);
    }
}
