// Stand-in for Cloud Firestore KTX (com.google.firebase:firebase-firestore-ktx): Kotlin entry points.
package com.google.firebase.firestore.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

/** The Firestore client of [app]. */
fun Firebase.firestore(app: FirebaseApp): FirebaseFirestore = FirebaseFirestore.getInstance(app)

/** The document as a [T], or null when it is missing. */
inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
