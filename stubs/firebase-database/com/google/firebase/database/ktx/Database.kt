// Stand-in for the Realtime Database KTX (com.google.firebase:firebase-database-ktx): Kotlin entry
// points.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

/** The database of the default app. */
val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
