/*
 * Receives Firestore document snapshots for CircleActivity and forwards the mapped data to it. On
 * either path, a listen error is only logged and the activity is not called, so it keeps whatever
 * data it last received.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

/**
 * Mode 0 reads the ask document and passes it to activity.onAskDataChanged; any other mode maps the
 * snapshot to FirestoreData for activity.onRoomDataChanged.
 */
class FirestoreEventListener(private val mode: Int, private val activity: CircleActivity) :
    EventListener<DocumentSnapshot> {
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        when (mode) {
            0 -> {
                if (error != null) {
                    Extension.logScreenWithReset("Listen failed. $error")
                    return
                }
                // When the ask document is missing, nothing is sent to the activity and, unlike
                // the room path, nothing is logged.
                if (value != null && value.exists()) {
                    // toObject can throw when the stored fields do not fit FireStoreAskData. The
                    // fallback then reads each field by name, and a missing id or title becomes an
                    // empty string.
                    val firestoreAskData = try {
                        value.toObject(FireStoreAskData::class.java)
                    } catch (e: Exception) {
                        FireStoreAskData(
                            id = value.getString("id") ?: "",
                            title = value.getString("title") ?: "",
                            status = value.getString("status"),
                            actionStatus = value.getString("actionStatus"),
                            startedAt = value.getDate("startedAt"),
                            finishedAt = value.getDate("finishedAt"),
                            answer = if (value.contains("answer")) {
                                // Each answer value goes through toString, so a missing key
                                // becomes the text "null" rather than a null field.
                                val answer = value["answer"] as Map<String, Any>
                                FireStoreAskData.Answer(answer["answerId"].toString(), answer["questionMessage"].toString(), answer["answerMessage"].toString(), answer["selectedUserId"].toString(), answer["gradientImage"].toString())
                            } else null
                        )
                    }
                    activity.onAskDataChanged(firestoreAskData, false)
                }
            }

            else -> {
                if (error != null) {
                    Extension.logScreenWithReset("Listen failed. $error")
                    return
                }
                if (value != null && value.exists()) {
                    activity.onRoomDataChanged(value.toObject(FirestoreData::class.java))
                } else {
                    // When the room document is missing, this is only logged and onRoomDataChanged
                    // is not called.
                    Extension.logScreenWithReset("Current data: null")
                }
            }
        }
    }
}
