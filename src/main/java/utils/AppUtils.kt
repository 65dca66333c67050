package utils

import com.elrivan.bstage.browser.common.Extension

/** Helpers of the home adapters, on Extension. */
object AppUtils {
    /** The ConstraintLayout dimension ratio of an image ratio such as "1280X610"; 16:9 when absent. */
    fun getDimensionRatio(ratio: String?, isVideo: Boolean): String = Extension.getDimensionRatio(ratio ?: "", isVideo)

    fun dpToPx(dp: Int): Int = Extension.dpToPx(dp)
}
