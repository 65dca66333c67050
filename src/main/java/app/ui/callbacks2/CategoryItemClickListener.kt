/*
 * Bundles the buffered HTTP log lines into a text file in the app cache and offers it through a
 * send chooser when a dialog button is pressed. Only kind 0 does anything; any other kind makes
 * the click a no-op, and for kind 0 the target must be a BaseActivity or the cast throws.
 */
package app.ui.callbacks2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.sdk.core.network.HttpLogsBuffer
import java.io.File

@Suppress("ConvertTwoComparisonsToRangeCheck", "Range")
class CategoryItemClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val context: Context = target as BaseActivity
                // Writes the buffered HTTP logs, one numbered line each, to a cache file and shares it by mail
                val builder = StringBuilder()
                // Indexes start at 0 and follow buffer order, so three entries give lines [0], [1]
                // and [2]; an empty buffer yields an empty file.
                var index = 0
                for (line in HttpLogsBuffer.logs) {
                    builder.append("[$index] $line\n")
                    index++
                }
                val text = builder.toString()
                // The millisecond timestamp gives each export its own name, unless two exports run
                // in the same millisecond.
                val fileName = "log_" + System.currentTimeMillis() + ".txt"
                val file = File(context.cacheDir, fileName)
                file.writeText(text)
                // The authority is the package name plus .provider, so a FileProvider must be
                // declared under that authority or this call throws.
                val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "message/rfc822"
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("logs-a@reports.example", "logs-b@reports.example")
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "\uc571 \ub85c\uadf8 \ub9ac\ud3ec\ud2b8")
                intent.putExtra(Intent.EXTRA_TEXT, "\ub85c\uadf8\ub97c \ucca8\ubd80\ud569\ub2c8\ub2e4.")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // Without this read grant the receiving app could not open the content URI passed
                // as the stream extra.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, "\uba54\uc77c \uc571 \uc120\ud0dd"))
            }
        }
    }
}
