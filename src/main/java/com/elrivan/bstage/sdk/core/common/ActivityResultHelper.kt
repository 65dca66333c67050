/*
 * Registers one activity-result launcher when constructed and passes each returned ActivityResult
 * to whatever resultCallback holds at that moment. Construct it while MainActivity is
 * initialising, because androidx throws if registration happens once the activity is STARTED.
 */
package com.elrivan.bstage.sdk.core.common

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.elrivan.bstage.browser.ui.main.MainActivity

class ActivityResultHelper(activity: MainActivity) {

    var resultCallback: ((Any?) -> Any?)? = null

    val launcher: ActivityResultLauncher<Intent>

    init {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { resultCode: ActivityResult ->

            resultCallback?.invoke(resultCode)
        }
    }
}
