/*
 * Wraps one start-for-result launcher registered on the activity and forwards each returned result
 * to whichever callback is assigned when it arrives.
 */
package com.elrivan.bstage.browser.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import com.elrivan.bstage.browser.ui.main.MainActivity

class ActivityResultHelper(activity: MainActivity) {
    var resultCallback: ((ActivityResult?) -> Unit)? = null
    /**
     * Registration happens in the constructor, so the helper has to be created before the activity
     * reaches STARTED, as AndroidX requires; a null resultCallback drops the result.
     */
    val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> resultCallback?.invoke(result) }
}
