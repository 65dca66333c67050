// Stand-in for the Realtime Database (com.google.firebase:firebase-database): the database client. No Realtime
// Database service is rebuilt here: writes are accepted and kept nowhere.
package com.google.firebase.database;

/** A client whose writes go nowhere. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
