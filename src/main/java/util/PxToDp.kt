package util

import com.elrivan.bstage.browser.common.Extension

/** This many dp in px: Extension.pxToDp. */
val Int.pxToDp: Int
    get() = Extension.pxToDp(this)
