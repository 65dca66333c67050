/*
 * Serves two roles, with untyped fields cast at use. As a multi-permission result callback, it
 * runs target when nothing was refused and otherwise reports to callback as a Boolean function. As
 * a consent-info success listener, it shows the UMP consent form if required and forwards the
 * outcome to callback as an AdsConsentCallback.
 */
package ads

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.elrivan.bstage.browser.service.AdsConsentCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

public class PermissionConsentCallback(
    private val target: Any,
    private val context: Context,
    private val callback: Any
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(perms: Map<String, Boolean>): Unit {
        // Collects the names of refused permissions; an empty map leaves this list empty, so
        // target runs.
        val permissionsCheckStatus: List<String> = perms.filter { !it.value }.map { it.key }
        if (permissionsCheckStatus.isNotEmpty()) {
            // Refused permissions with a rationale to show count as DENIED, the others as EXPLAINED
            val permissionsCheckStatusName: Map<String, List<String>> = permissionsCheckStatus.groupBy {
                // context must be an AppCompatActivity here, or the cast throws.
                if ((context as AppCompatActivity).shouldShowRequestPermissionRationale(it)) {
                    "DENIED"
                } else {
                    "EXPLAINED"
                }
            }
            // Both checks can pass, so a mix of refusals calls callback with false and then with
            // true.
            if (permissionsCheckStatusName["DENIED"] != null) {
                (callback as Function1<Boolean, Unit>).invoke(false)
            }
            if (permissionsCheckStatusName["EXPLAINED"] != null) {
                (callback as Function1<Boolean, Unit>).invoke(true)
            }
            return
        }
        (target as Function0<Unit>).invoke()
    }

    override fun onConsentInfoUpdateSuccess() {
        // context must be an Activity, and callback must be an AdsConsentCallback in this role.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            context as Activity,
            { formError: FormError? -> (callback as AdsConsentCallback).onConsentUpdated(formError) }
        )
    }
}
