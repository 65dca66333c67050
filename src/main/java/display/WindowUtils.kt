package display

import android.content.Context
import android.view.Window
import com.elrivan.bstage.browser.common.Extension

/** Window helpers of the bottom sheets: Extension.setWindowTransparent. */
object WindowUtils {
    fun setWindowTransparent(context: Context, window: Window) = Extension.setWindowTransparent(context, window)
}
