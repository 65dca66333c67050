package bitmap

import android.content.Context
import android.graphics.Bitmap
import com.elrivan.bstage.browser.common.Extension
import java.io.File

/** Bitmap file helper: Extension.saveBitmapToFile (JPEG named fileName in dir). */
object BitmapFiles {
    fun saveBitmapToFile(bitmap: Bitmap, context: Context, fileName: String, dir: File): File? =
        Extension.saveBitmapToFile(bitmap, context, fileName, dir)
}
