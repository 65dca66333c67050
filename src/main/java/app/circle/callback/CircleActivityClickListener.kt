/*
 * Runs one debug action on a CircleActivity per click, with the action chosen by the mode fixed at
 * construction. Mode 0 toggles a chat test driven by the activity's timer, and mode 1 hides the
 * debug text layout. Mode 2 writes the gRPC log buffer to a cache file and offers it as an email
 * attachment. Mode 3 sends two height readings as extension messages, and any other mode defers to
 * runDebugAction. All state that is read or changed lives on the activity; the listener itself
 * holds only mode and activity.
 */
package app.circle.callback

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import util.StatusBarHelper
import app.compat.CompatUtils
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.GrpcLog2Buffer
import java.io.File
import java.util.Timer

class CircleActivityClickListener : View.OnClickListener {

    private var mode: Int
    private var activity: CircleActivity

    constructor(mode: Int, activity: CircleActivity) {
        this.mode = mode
        this.activity = activity
    }

    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                // A non-null chatTimer means a test is running, so this click cancels the timer
                // and clears it.
                if (activity.chatTimer != null) {
                    activity.chatTimer?.cancel()
                    activity.chatTimer = null
                    activity.binding.textDebug.text = "Chat Start! / isRtmp=${activity.isRtmp}"
                } else {
                    activity.chatTestCount = 0
                    activity.chatTimer?.cancel()
                    activity.chatTimer = null
                    // The count is reset and a new Timer is stored on the activity before
                    // startChatTest is called.
                    activity.chatTimer = Timer()
                    activity.startChatTest()
                    activity.binding.textDebug.text = "Chat Stop! / isRtmp=${activity.isRtmp}"
                }
            }

            1 -> {
                activity.binding.layoutDebugText.visibility = View.GONE
            }

            2 -> {
                // Each buffer entry becomes one line prefixed by its index, e.g. entries "a" and
                // "b" give "[0] a\n[1] b\n".
                var s = ""
                GrpcLog2Buffer.logBuffer.forEachIndexed { index, s1 ->
                    s += "[${index}] $s1\n"
                }
                var cacheDir = activity.cacheDir
                // The millisecond timestamp gives each export its own file name, so earlier
                // exports are not overwritten.
                var fileName = "log_${System.currentTimeMillis()}" + ".txt"
                val file = File(cacheDir, fileName)
                file.writeText(s)
                // The authority is the package name plus ".provider". If no FileProvider is
                // declared under that authority, or the cache path is not configured for it,
                // getUriForFile throws IllegalArgumentException.
                val uri: Uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)

                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "message/rfc822" // 이메일 타입을 설정합니다.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("dev1@mail.example", "dev2@mail.example")) // 수신자 이메일 주소를 설정합니다.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "앱 로그 리포트") // 이메일 제목을 설정합니다.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "로그를 첨부합니다.") // 이메일 본문을 설정합니다.
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri) // 첨부 파일을 설정합니다.
                // Grants the chosen mail app read access to the content URI, so it can open the
                // attachment.
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(emailIntent, "메일 앱 선택"))
            }

            3 -> {
                // Reports the measured height of viewTest and then the usable screen height, as
                // two separate messages.
                CompatUtils.sendExtensionMessage("fdsa = ", activity.binding.viewTest.height, Extension)
                CompatUtils.sendExtensionMessage("statusbar = ", StatusBarHelper.getUsableScreenHeight(activity), Extension)
            }

            else -> {
                activity.runDebugAction()
            }
        }
    }
}
