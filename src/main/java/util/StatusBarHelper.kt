package util

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseActivity

object StatusBarHelper {
    fun getStatusBarHeight(activity: BaseActivity): Int = Extension.getStatusBarHeight(activity)
}
