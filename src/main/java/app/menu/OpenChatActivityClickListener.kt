/*
 * Handles a dialog button press on the chat-creation screen, with the action fixed by the type
 * given at construction: type 0 tries to start another installed app by its package, and every
 * other type finishes the activity.
 */
package app.menu

import android.content.DialogInterface
import android.content.Intent
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity

class OpenChatActivityClickListener(
    private val activity: CreateOpenChatActivity,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when(type) {
            // getLaunchIntentForPackage returns null when that package is not installed, so in
            // that case nothing is started and the activity stays open.
            0 -> {
                // 라인 앱을 실행
                val intent: Intent? =
                    activity.packageManager.getLaunchIntentForPackage("jp.naver.line.android")
                // 라인실행
                if (intent != null) activity.startActivity(intent);
            }
            1 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
