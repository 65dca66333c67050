/*
 * Builds a full-screen sheet that hosts a media preview pager and wires their callbacks together.
 * Closing from the pager dismisses the sheet, and the sheet's dismissal is forwarded to onDismiss.
 * Mute requests reach onMute only while the photo list is non-empty and the sheet is attached.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import java.util.ArrayList

class PreviewPagerBottomSheet {
    companion object {
        fun newInstance(
            photos: ArrayList<MediaPreviewData>,
            clickPosition: Int,
            playing: Boolean,
            onMute: () -> Unit,
            onDismiss: () -> Unit
        ): FullScreenBottomSheet {

            val contentFragment = MediaPreviewPagerFragment(clickPosition, playing, photos)
            val sheet = FullScreenBottomSheet()
            sheet.contentFragment = contentFragment
            sheet.onMuteAction = {
                if (photos.isNotEmpty() && sheet.isAdded) {
                    onMute()
                }
            }
            contentFragment.onClose = { sheet.dismiss() }
            sheet.onDismissAction = { onDismiss() }
            return sheet
        }
    }


}
