/*
 * Bottom sheet for the chat plus menu with album, pop and audio rows. Each row is enabled by its
 * flag and runs its listener when tapped.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.view.View
import androidx.fragment.app.viewModels
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetChatPlus2MenuBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.sdk.core.common.setSafeClickListener

class SheetChatPlus2MenuFragment :
    BaseBindingFragment<BottomSheetChatPlus2MenuBinding>(R.layout.bottom_sheet_chat_plus2_menu) {

    private val circleViewModel: CircleViewModel by viewModels()

    var albumListener: (() -> Unit)? = null
    var popListener: (() -> Unit)? = null
    var audioListener: (() -> Unit)? = null

    /**
     * These flags are read only in onCreateView, so they must be set before the view is created.
     * Later changes do not update the rows.
     */
    var albumEnabled = true
    var popEnabled = true
    var audioEnabled = true

    override fun onCreateView() {
        binding.isAlbumEnabled = albumEnabled
        binding.isAskEnabled = popEnabled
        binding.isAudioEnabled = audioEnabled
        // Applies the enabled states to the rows at once rather than on the next frame.
        binding.executePendingBindings()

        binding.btnAlbum.setSafeClickListener { albumListener?.invoke() }
        // The pop row (icon binding_7) has no field of its own in the binding.
        binding.root.findViewById<View>(R.id.binding_7).setSafeClickListener { popListener?.invoke() }
        binding.btnAudio.setSafeClickListener { audioListener?.invoke() }
    }


}
