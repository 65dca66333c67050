// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): the database client. No Firestore
// service is rebuilt here: the documents live in memory, one database per process whatever the app, so the
// backend's writes (the REST stand-in's) and the app's reads meet. Listeners are told on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A client of the in-memory database. */
public class FirebaseFirestore {
    /** The documents by path ("rooms/r1", "rooms/r1/ask/latest"), and the listeners of each path. */
    private static final Map<String, Map<String, Object>> documents = new HashMap<>();
    private static final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return new FirebaseFirestore(app);
    }

    /** The database as the backend sees it (no app of its own). */
    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore(null);
    }

    public FirebaseApp getApp() {
        return app;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    static synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : new HashMap<>(data));
    }

    /** Stores the document and tells its listeners. */
    static void write(String path, Map<String, Object> data) {
        List<EventListener<DocumentSnapshot>> told;
        synchronized (FirebaseFirestore.class) {
            documents.put(path, new HashMap<>(data));
            told = new ArrayList<>(listeners.getOrDefault(path, new ArrayList<>()));
        }
        for (EventListener<DocumentSnapshot> l : told) tell(path, l);
    }

    static ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        synchronized (FirebaseFirestore.class) {
            listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        }
        tell(path, listener);
        return () -> {
            synchronized (FirebaseFirestore.class) {
                listeners.getOrDefault(path, new ArrayList<>()).remove(listener);
            }
        };
    }

    private static void tell(String path, EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean listening;
            synchronized (FirebaseFirestore.class) {
                listening = listeners.getOrDefault(path, new ArrayList<>()).contains(listener);
            }
            if (listening) listener.onEvent(read(path), null);
        });
    }
}
