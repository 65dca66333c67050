package androidx.lifecycle

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomPreviewResponse
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.imn.iivisu.AudioPlayer
import kotlin.jvm.internal.Ref

/**
 * The app's callbacks that name this class, chosen by [mode]; [first] and [second] are what each
 * caller captures, p1 what it is called with. Modes taking no argument run through invoke().
 */
class a_2(private val first: Any?, private val second: Any?, private val mode: Int) :
    (Any?) -> Unit, () -> Unit {

    /** Mode 28: the image downloader's go-ahead; it downloads the captured url. */
    override fun invoke() {
        (first as ImageDownLoader).startDownload(second as String)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            // An ad's click url, once its stage info came back, opens from the close popup (1) or
            // from search (29) as the direct-url path does.
            1 -> Extension.openUrl(second as ClosePopupBottomSheet, (first as AdsResponseData.Ad).clickUrl)
            29 -> (second as SearchActivity).openBookmarkItem(
                BookMarkViewItem(-1, null, "", (first as AdsResponseData.Ad).clickUrl)
            )
            // Back in the locker sheet: a running selection is cancelled first, else the sheet closes.
            2 -> {
                val locker = first as PrivateLockerFragment
                if (locker.binding.textCancel.visibility == View.VISIBLE) {
                    locker.resetSelection()
                } else {
                    (second as FullScreenBottomSheet).dismiss()
                }
            }
            // The minute picked for a question: kept, shown, and the picker page closed.
            4 -> {
                val minute = p1 as Int
                val askFragment = second as SheetCircleAskFragment
                (first as Ref.IntRef).element = minute
                askFragment.updateTimeLabel(minute)
                (askFragment.parentFragment as? MultiBottomSheetDialogFragment)?.popFragment()
            }
            // A history item's detail result: next learns whether it came back.
            10, 14 -> (second as (Boolean) -> Unit)(p1 != null)
            // The room preview: live is available once it holds an endpoint and a key.
            11 -> {
                val preview = p1 as CircleRoomPreviewResponse?
                (second as (Boolean) -> Unit)(!preview?.endpoint.isNullOrEmpty() && !preview?.key.isNullOrEmpty())
            }
            // The message audio is prepared: the playing row shows its length and play state.
            17 -> {
                val player = first as AudioPlayer
                val icon = if (p1 as Boolean) R.drawable.ico_default_16_pause else R.drawable.ico_default_16_play
                when (val binding = (second as PrivateMessageAdapter).audioBinding) {
                    is FragmentCirclePrivateMyMessageRowBinding -> {
                        binding.ivAudioPlay.isVisible = true
                        binding.pbAudio.isVisible = false
                        binding.ivAudioPlay.setImageResource(icon)
                        binding.tvAudioLength.text = PrivateMessageAdapter.formatAudioTime(player.a())
                    }
                    is FragmentCirclePrivateMessageRowBinding -> {
                        binding.ivAudioPlay.isVisible = true
                        binding.pbAudio.isVisible = false
                        binding.ivAudioPlay.setImageResource(icon)
                        binding.tvAudioLength.text = PrivateMessageAdapter.formatAudioTime(player.a())
                    }
                }
            }
            // A pop row tapped (18 mine, 19 others'): the screen opens the history of the row's item.
            18, 19 -> {
                val adapter = first as PrivateMessageAdapter
                val position = (second as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemLongClickListener?.onHistoryPopClick(adapter.currentList[position], p1 as View)
                }
            }
            // Cancel on the thread's message confirm sheet: the sheet closes and the cancel is logged.
            20 -> {
                val activity = second as PrivateMessageThreadActivity
                (first as AddFragmentBottomSheet).dismiss()
                ActivityLogManager.getInstance().logMessageCancelClick(
                    activity.roomItem, activity.stageInfo,
                    Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
                    activity.parentMessageId, p1 as Boolean
                )
            }
            // The image downloader's go-ahead, told whether to download.
            28 -> if (p1 as Boolean) invoke()
            // A thread message's translation (null on failure) goes to its row handler.
            21 -> (second as (Any?) -> Any?)(p1)
            // Hide confirmed for a thread message.
            22 -> if (p1 as Boolean) {
                val activity = first as PrivateMessageThreadActivity
                activity.viewModel.putOfflineRoomMessageHidden(
                    CircleActivity.bookMarkViewItem,
                    activity.circleId ?: "",
                    second as CirclePrivateMessageItem,
                    true
                )
            }
        }
    }
}
