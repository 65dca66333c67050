package util

import com.elrivan.bstage.browser.common.Extension

/** This many dp in px: Extension.dpToPx. */
val Int.dpToPx: Int
    get() = Extension.dpToPx(this)
