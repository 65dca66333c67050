/*
 * Handler callback that treats any delivered message as a cancellation: it logs, builds a
 * ClientError with cause Cancelled and passes it to the activity's B.
 */
package kakaologin

import android.os.Handler
import android.os.Message
import com.kakao.sdk.auth.CustomTabLauncherActivity
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.util.SdkLog

/**
 * Reports the delayed message to the activity as a cancellation.
 */
public class DelayedCancelHandler(private val activity: CustomTabLauncherActivity) : Handler.Callback {
    public override fun handleMessage(message: Message): Boolean {
        SdkLog.b("handle delay message")

        val error = ClientError(ClientErrorCause.Cancelled)
        activity.B(error)
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true
    }
}
