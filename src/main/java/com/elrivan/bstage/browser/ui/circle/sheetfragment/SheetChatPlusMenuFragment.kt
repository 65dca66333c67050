/*
 * Bottom sheet for the chat plus menu with album and ask buttons. Each button is shown enabled or
 * disabled from its flag and runs its listener when tapped.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import androidx.fragment.app.viewModels
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetChatPlusMenuBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.sdk.core.common.setSafeClickListener

class SheetChatPlusMenuFragment :
    BaseBindingFragment<BottomSheetChatPlusMenuBinding>(R.layout.bottom_sheet_chat_plus_menu) {

    private val circleViewModel: CircleViewModel by viewModels()

    var albumListener: (() -> Unit)? = null
    var askListener: (() -> Unit)? = null
    var extraListener: (() -> Unit)? = null

    /**
     * Both flags are read once, in onCreateView, so the owner must set them before the sheet's
     * view is created.
     */
    var albumEnabled = true
    var askEnabled = true

    override fun onCreateView() {
        binding.isAlbumEnabled = albumEnabled
        binding.isAskEnabled = askEnabled
        // Pushes the enabled states to the views immediately.
        binding.executePendingBindings()

        binding.btnAlbum.setSafeClickListener { albumListener?.invoke() }

        binding.btnAsk.setSafeClickListener { askListener?.invoke() }

    }



}
