/*
 * One Function2 whose branch value picks one of three handlers for the private-message thread
 * screen. Branch 0 handles an emoticon pick, branch 1 handles a tap on an emoticon tab or the edit
 * entry, and any other branch handles window inset changes. The handlers keep no state of their
 * own and read and write fields on the shared activity: the selected emoticon, the timestamp, the
 * panel flags and the adapters. Both arguments are untyped and cast inside each branch, so callers
 * must pass the types that branch expects.
 */
package app.callback

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.GridLayoutManager
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageSelectedEmoticonTarget
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class ThreadEventCallback(
    private val activity: PrivateMessageThreadActivity,
    private val branch: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * A wrong argument type makes the casts throw ClassCastException; branch 0 ignores second.
     */
    override fun invoke(any: Any?, second: Any?) {
        when (branch) {
            0 -> {
                val item = any as EmoticonResponseData.Item?
                // A second tap on the same emoticon within 700 ms clicks the button instead
                if (item == activity.selectedEmoticon
                    && System.currentTimeMillis() - activity.pendingMessageId <= 700
                ) {
                    activity.binding.buttonBack.performClick()
                } else {
                    item?.let { emoticon ->
                        activity.pendingMessageId = System.currentTimeMillis()
                        activity.selectedEmoticon = emoticon
                        activity.binding.layoutFanName.visibility =
                            View.VISIBLE

                        // With a webp URL the emoticon is loaded as a Drawable through the shared
                        // transform into a custom target; otherwise the static img is loaded
                        // straight into the image view.
                        emoticon.webp?.let { webpUrl ->
                            (Extension.applyGlideTransform(
                                Glide.with(activity).`as`(Drawable::class.java),
                                240
                            ) as RequestBuilder<Drawable>)
                                .load(webpUrl)
                                .into(PrivateMessageSelectedEmoticonTarget(activity))
                        } ?: run {
                            Glide.with(activity).load(emoticon.img)
                                .into(activity.binding.imgSelectedEmoticon)
                        }

                        // postValue queues the update for the main thread, so observers see it
                        // after this callback returns.
                        activity.viewModel.offlineRoomLoading.postValue(true)
                    }
                }
                Unit
            }
            1 -> {
                val tabItem = any as CircleEmoticonTabAdapter.TabItem?
                val position = second as Int
                // A null tab item stands for the edit entry, which opens the sort sheet and logs a
                // sticker edit click; a non-null item selects that tab.
                if (tabItem == null) {
                    // bookMark!! throws if CircleActivity.bookMark is null here; a null stageId or
                    // user id falls back to an empty string.
                    EmoticonSortBottomSheet(
                        activity.emoticonTabAdapter.items,
                        activity.tabItems,
                        CircleActivity.bookMark!!.stageId ?: "",
                        activity.stageInfo?.user?.id ?: "",
                        PrivateMessageThreadHandler(activity, 7)
                    ).apply {
                        this.liveCircleItem = this@ThreadEventCallback.activity.roomItem
                        this.bookMarkItem = CircleActivity.bookMark
                        this.webStageInfo = this@ThreadEventCallback.activity.stageInfo
                        show(this@ThreadEventCallback.activity.supportFragmentManager, "bs_emoticon")
                    }
                    ActivityLogManager.getInstance().logStickerEditClick(
                        activity.roomItem,
                        activity.stageInfo,
                        Extension.getTrackUrl(CircleActivity.bookMark?.url ?: ""),
                        activity.parentMessageId
                    )
                } else {
                    Extension.logScreenWithReset("isScrollUp CircleEmoticonTabAdapter click move to ${tabItem.startIndex}")
                    // Only the tapped position ends up selected and every other item is cleared,
                    // so the whole range is redrawn afterwards.
                    activity.emoticonTabAdapter.items.forEachIndexed { index, item ->
                        item?.selected = index == position
                    }
                    activity.emoticonTabAdapter.notifyItemRangeChanged(
                        0,
                        activity.emoticonTabAdapter.items.size
                    )
                    activity.lastSelectedIndex = position

                    // The scroll is deferred by 100 ms and targets startIndex + 1 with zero
                    // offset. For example, a tab starting at index 12 aligns grid position 13 with
                    // the top of the list.
                    activity.binding.emoticonScrollView.postDelayed(
                        {
                            val layoutManager =
                                (activity.binding.emoticonList.layoutManager
                                        as GridLayoutManager)
                            layoutManager.scrollToPositionWithOffset(tabItem.startIndex + 1, 0)
                        },
                        100
                    )

                    ActivityLogManager.getInstance().logTabClick(
                        Extension.getTrackUrl(CircleActivity.bookMark?.url ?: ""),
                        activity.stageInfo,
                        activity.roomItem,
                        tabItem.id ?: "",
                        activity.parentMessageId
                    )
                }
                Unit
            }
            else -> {
                // In this branch, any carries the status-bar insets and second the IME insets; a
                // positive IME bottom counts as the keyboard being visible.
                val statusBars = any as Insets
                val ime = second as Insets
                val imeHeight = ime.bottom
                val isKeyboardVisible = imeHeight > 0
                Extension.logScreenWithReset(
                    "RootViewInsetsCallback.onHeightChanged height = ${Extension.getNavigationBarHeight(activity)} | $imeHeight, ${statusBars.bottom} => $isKeyboardVisible"
                )
                Extension.logScreenWithReset("onHeightChanged height = $imeHeight")
                Extension.logScreenWithReset("isShowEmoticonList  = ${activity.isEmoticonPanelVisible()}")
                if (isKeyboardVisible) {
                    // The stored keyboard height is the IME bottom minus the status-bar bottom,
                    // for example 900 − 48 = 852.
                    GlobalConfig.Prefs.instance
                        .setKeyboardHeight(activity, imeHeight - statusBars.bottom)
                    // Showing the keyboard closes the emoticon panel. The list returns to the top
                    // unless focus was explicitly requested, and the request flag is then cleared
                    // for the next change.
                    activity.setEmoticonPanelVisible(false)
                    activity.isEmoticonPanelOpen = false
                    if (!activity.isKeyboardFocusRequested) {
                        activity.binding.emoticonList
                            .scrollToPosition(0)
                    }
                    activity.isKeyboardFocusRequested = false
                    with(activity.binding) {
                        // Left and right insets go on the new-message layout and the bottom inset
                        // on the top bar; the hidden-keyboard path applies the same padding.
                        layoutNewMsg.setPadding(
                            statusBars.left,
                            layoutNewMsg.paddingTop,
                            statusBars.right,
                            layoutNewMsg.paddingBottom
                        )
                        layoutTopBar.setPadding(0, 0, 0, statusBars.bottom)
                    }
                    // Posting defers the runnable until after this inset callback has returned on
                    // the UI thread.
                    activity.binding.etChat.post(
                        PrivateMessageThreadRunnable(activity, 0)
                    )
                } else {
                    // When the keyboard hides, focus is dropped unless the emoticon panel is open,
                    // and the panel is shown again if the chat input row is invisible.
                    if (!activity.isEmoticonPanelOpen) {
                        activity.binding.etChat.clearFocus()
                    }
                    if (activity.binding.layoutChatInput.visibility == View.INVISIBLE) {
                        activity.setEmoticonPanelVisible(true)
                    }
                    with(activity.binding) {
                        layoutNewMsg.setPadding(
                            statusBars.left,
                            layoutNewMsg.paddingTop,
                            statusBars.right,
                            layoutNewMsg.paddingBottom
                        )
                        layoutTopBar.setPadding(0, 0, 0, statusBars.bottom)
                    }
                }
                Unit
            }
        }
    }
}
