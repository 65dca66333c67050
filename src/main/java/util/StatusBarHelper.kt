/*
 * Passes the activity to Extension.getUsableScreenHeight and returns its usable screen height.
 */
package util

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseActivity

object StatusBarHelper {
    fun getUsableScreenHeight(activity: BaseActivity): Int = Extension.getUsableScreenHeight(activity)
}
