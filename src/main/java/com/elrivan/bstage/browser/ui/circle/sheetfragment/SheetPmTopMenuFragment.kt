/*
 * Shows the top menu sheet of a private message room. It shows the room's title, profile image and
 * optional D-day text, and decides which rows are visible from the user type and ownership. Every
 * row click goes to TopMenuClickHandler with a code from 0 to 4. After the first layout pass, it
 * reads the root width, fetches up to 20 media messages through mediaPreviewData's view model, and
 * hands the resulting page list to PrivateMessageAction2 along with that width. mediaPreviewData
 * must be non-null by then.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.view.View
import android.view.ViewTreeObserver

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmTopMenuBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerAdapter
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide

import app.callback.PrivateMessageAction2
import app.callback.PrivateMessageAction3
import app.circle.askhandlers.TopMenuClickHandler
import app.callback.PrivateMessageCallback2
import app.callback.PrivateMessageSheetAction

class SheetPmTopMenuFragment(
    private val title: String?,
    private val imageUrl: String?,
    private val pmUserType: PMUserType,
    private val isOwner: Boolean,
    private val dDayText: String?,
    private val mediaPreviewData: MediaPreviewData?,
    val listener: PrivateMessageCallback2?,
    val topMenuListener: PrivateMessageAction3?,
    val callbackListener: PrivateMessageSheetAction?
) : BaseBindingFragment<BottomSheetPmTopMenuBinding>(R.layout.bottom_sheet_pm_top_menu) {

    var roomItem: LiveCirclesRoomDataItem? = null
    var webStageInfo : WebStageInfo? = null
    /**
     * This is computed once at construction: true for STAR and MONITOR, false otherwise. It
     * controls the tips row and is passed to getMediaList as the manager flag.
     */
    val isManager = pmUserType == PMUserType.STAR || pmUserType == PMUserType.MONITOR
    var lockerAdapter: PrivateLockerAdapter? = null

    var bottomSheet: FullScreenBottomSheet? = null
    val menuItems: ArrayList<MediaPreviewData> = arrayListOf()

    override fun onCreateView() {

        if(isManager && isOwner)
            // Tips only appear for an owner who is also a manager. Otherwise the row keeps its
            // visibility from the layout.
            binding.layoutTips.visibility = View.VISIBLE


        if(pmUserType == PMUserType.NORMAL && isOwner)
            // Only a NORMAL owner sees the nickname row. A STAR owner or a NORMAL non-owner both
            // get GONE.
            binding.layoutNicknameSetting.visibility = View.VISIBLE
        else binding.layoutNicknameSetting.visibility = View.GONE

        //All 버튼을 숨김 처리 하는 경우가 되었습니다.
        if(binding.layoutNicknameSetting.visibility == View.GONE && binding.layoutBackgroundSetting.visibility == View.GONE)
            // Nothing here changes the background row's visibility. The custom-setting group is
            // hidden only when the layout already leaves that row GONE and the nickname row was
            // just hidden.
            binding.layoutCustomSetting.visibility = View.GONE

        title?.let { binding.textName.text = it }
        imageUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .into(binding.imgProfile)
        }

        dDayText?.let {
            // The row shows whenever the text is non-null, including an empty string.
            binding.llDday.visibility = View.VISIBLE
            binding.textDday.text = it
        }



        binding.layoutExit.run {
            setSafeClickListener {
                // The row codes are: exit 0, nickname 1, background 2, tips 3, locker 4.
                TopMenuClickHandler(this@SheetPmTopMenuFragment, 0).invoke(it)
            }
        }

        binding.layoutNicknameSetting.run {
            setSafeClickListener{
                TopMenuClickHandler(this@SheetPmTopMenuFragment, 1).invoke(it)

            }
        }

        binding.layoutBackgroundSetting.run {
            setSafeClickListener {
                TopMenuClickHandler(this@SheetPmTopMenuFragment, 2).invoke(it)
            }
        }

        binding.layoutTips.run {
            setSafeClickListener {
                TopMenuClickHandler(this@SheetPmTopMenuFragment, 3).invoke(it)
            }
        }

        binding.layoutLocker.run {
            setSafeClickListener {
                TopMenuClickHandler(this@SheetPmTopMenuFragment, 4).invoke(it)
            }
        }
        // Before the first layout pass the root width is still 0, so the query waits for
        // onGlobalLayout. The listener removes itself after its first call, so the fetch runs
        // once. Without the removal, every later layout pass would fetch again.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    Extension.logScreenWithReset("onGlobalLayout width = ${binding.root.width}")
                    val width = binding.root.width
                    // The fetch is asynchronous, so width is captured first and the same value
                    // reaches PrivateMessageAction2 even if the layout later changes.
                    queryMessages(20) { list ->
                        Extension.logScreenWithReset("LockerFragment, width = $width, list = $list")
                        PrivateMessageAction2(width, this@SheetPmTopMenuFragment, 1).invoke(list)
                    }
                    binding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })
    }

    fun queryMessages(queryCount: Int, onListComplete: (Any) -> Unit) {
        // The !! throws NullPointerException if no preview data was given. If bookMark or
        // viewModel is null, onListComplete is never called.
        val data = mediaPreviewData!!
        val bookMark = data.bookMark
        if (bookMark != null) {
            // The circle id defaults to "". The query asks for descending order and passes
            // queryCount through; the layout listener uses 20.
            data.viewModel?.getMediaList(
                bookMark,
                data.circleId ?: "",
                isManager,
                null,
                false,
                "DESC",
                queryCount
            ) { result ->
                // Each media message becomes a page with the template's room and callbacks;
                // unfinished video and audio are left out.
                val list = ArrayList<MediaPreviewData>()
                // A null result or null items still produces an empty list, which is still
                // delivered.
                result?.items?.forEach {
                    val item = MediaPreviewData()
                    // Messages without a user are attributed to the template's creator.
                    item.bind(it, data.viewModel, data.circleId, bookMark, it.user ?: data.creator, data.theme)
                    item.mediaCallback = data.mediaCallback
                    item.mediaCallbackSecond = data.mediaCallbackSecond
                    item.mediaCallbackThird = data.mediaCallbackThird
                    if (it.type == "PRIVATE_MESSAGE_VIDEO" || it.type == "PRIVATE_MESSAGE_AUDIO") {
                        // Audio is stored in the video field, so one COMPLETE status check covers
                        // both. For example, an audio item with any other status, or with no
                        // audio, is dropped.
                        item.video = if (it.type == "PRIVATE_MESSAGE_AUDIO") it.audio else it.video
                        if (item.video?.status == "COMPLETE") list.add(item)
                    } else {
                        // Every other type is treated as an image. A missing image path becomes ""
                        // but the item is still added with hasImage set.
                        item.path = it.image?.path ?: ""
                        item.hasImage = true
                        list.add(item)
                    }
                }
                // This is called once per getMediaList result, even when the list is empty.
                onListComplete(list)
            }
        }
    }

}
