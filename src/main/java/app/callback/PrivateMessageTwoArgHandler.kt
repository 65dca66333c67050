/*
 * Handles the private message screen's two-argument callbacks, with the branch fixed by
 * switchingField: window inset changes, emoticon taps, emoticon tab taps and opening a message's
 * history. The inset branch decides whether the keyboard is shown from the IME bottom inset,
 * reshapes the input area to match, and saves the keyboard height to preferences. Emoticon taps
 * keep the last tapped item and its time on the activity so that a double tap can be detected. The
 * tab branch gives PrivateMessageActionHandler mode 9 to the sort sheet so that the sheet's result
 * can refresh the emoticons.
 */
package app.callback

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.Insets
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.EmoticonImageTarget
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.sendbird.live.internal.a_2

/**
 * [PrivateMessageActivity] 内联 lambda 的具名类。
 */
class PrivateMessageTwoArgHandler(
    val activity: PrivateMessageActivity,
    val switchingField: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Both arguments are cast separately in each branch, and a mismatched type fails the cast.
     */
    override fun invoke(mContext: Any?, it: Any?) {
        when (switchingField) {
            0 -> {
                // The first Insets supplies the side and bottom padding, and the second supplies
                // the keyboard height through its bottom value.
                val insets = mContext as Insets
                val ime = it as Insets
                val left = insets.left
                val right = insets.right
                val bottom = insets.bottom
                val height = ime.bottom
                // The keyboard counts as shown whenever the IME bottom is positive; 0 means it is
                // closed.
                val isShowKeyboard = height > 0
                Extension.logScreenWithReset(
                    "RootViewInsetsCallback.onHeightChanged height = ${Extension.getNavigationBarHeight(activity)} | $height, $bottom => $isShowKeyboard"
                )
                Extension.logScreenWithReset(
                    "onHeightChanged height = $height"
                )
                Extension.logScreenWithReset(
                    "isShowEmoticonList  = ${activity.isInputVisible()}"
                )
                if (!isShowKeyboard) { // 关
                    // Clear focus when close soft input
                    if (!activity.isEmoticonPanelOpen) activity.requireBinding().etChat.clearFocus()
                    // Show input layout if previous input is not visible
                    if (activity.requireBinding().layoutChatInput.visibility == View.INVISIBLE) activity.updateInputLayout(true)
                    // Show record button for star user if chat is not locked
                    if (activity.userType == PMUserType.STAR && !activity
                            .isChatLocked) {
                        // The record row is shown again only while the emoticon panel is not open.
                        if (!activity.isEmoticonPanelOpen) {
                            activity.requireBinding().layoutRoot.visibility = View.VISIBLE
                        }
                    }
                    // In both keyboard states the side padding follows the insets, and the inner
                    // layout's bottom padding equals the first insets' bottom.
                    activity.requireBinding().layoutEmoticon.setPadding(
                        left,
                        activity.requireBinding().layoutEmoticon.paddingTop,
                        right,
                        activity.requireBinding().layoutEmoticon.paddingBottom
                    )
                    activity.requireBinding().layoutInner.setPadding(0, 0, 0,
                        bottom
                    )
                } else { // 开
                    // The stored height leaves out the bar inset, so an IME bottom of 900 with a
                    // bottom inset of 48 saves 852.
                    GlobalConfig.Prefs.delegate
                        .setKeyboardHeight(activity,
                            height - bottom
                        )
                    activity.updateInputLayout(false)
                    // Opening the keyboard also marks the emoticon panel as closed.
                    activity.isEmoticonPanelOpen = false
                    // A pending text send skips one scroll to the top, and the flag is then
                    // cleared so that the next keyboard opening scrolls again.
                    if (!activity.isTextSendPending) activity.requireBinding().emoticonTabList.scrollToPosition(0)
                    activity.isTextSendPending = false
                    // Hide record button if keyboard is shown
                    if (activity.userType == PMUserType.STAR && !activity
                            .isChatLocked) {
                        // The layout transition is removed first so that hiding the row is not
                        // animated.
                        activity.requireBinding().layoutRootInner.layoutTransition = null
                        activity.requireBinding().layoutRoot.visibility = View.GONE
                    }
                    activity.requireBinding().layoutEmoticon.setPadding(
                        left,
                        activity.requireBinding().layoutEmoticon.paddingTop,
                        right,
                        activity.requireBinding().layoutEmoticon.paddingBottom
                    )
                    activity.requireBinding().layoutInner.setPadding(0, 0, 0,
                        bottom
                    )
                    // The mode 4 runnable is queued on etChat, so it runs after this callback
                    // returns.
                    activity.requireBinding().etChat.post(PrivateMessageRunnable(activity, 4))
                }
            }

            1 -> {
                // lastMessageId holds the time of the last accepted tap. Tapping the same item
                // again within 700 ms counts as a double tap: a tap at 1000 ms then one at 1500 ms
                // (500 apart) clicks buttonOther, while one at 1800 ms (800 apart) becomes a new
                // selection and restarts the timer.
                val item = mContext as EmoticonResponseData.Item?
                if (item == activity.selectedEmoticon && System.currentTimeMillis() - activity.lastMessageId <= 700) {
                    // 当最近两次点击记为双击
                    activity.requireBinding().buttonOther.performClick()
                } else if (item != null) {
                    activity.lastMessageId = System.currentTimeMillis()
                    activity.selectedEmoticon = item
                    activity.requireBinding().layoutPoping.visibility = View.VISIBLE
                    // 加载 webp 资源
                    if (item.webp != null) {
                        // A webp item is loaded through the 240 transform into
                        // EmoticonImageTarget; otherwise the plain img is loaded directly into
                        // imgBackground.
                        Glide.with(activity)
                            .asDrawable()
                            .let { Extension.delegate.applyGlideTransform(it, 240) as RequestBuilder<Drawable> }
                            .load(item.webp)
                            .into(EmoticonImageTarget(activity))
                    } else Glide.with(activity)
                        .load(item.img)
                        .into(activity.requireBinding().imgBackground)
                    // Set for both image paths, after the preview layout has been made visible.
                    activity.privateMessageViewModel.offlineRoomLoading.postValue(true)
                }
            }

            2 -> {
                val tab = mContext as CircleEmoticonTabAdapter.TabItem?
                val index = it as Int
                // A null tab opens the sort sheet instead of selecting a tab.
                if (tab == null) {
                    // The mode 9 callback refreshes the emoticons when the sheet reports true.
                    // currentBookmark must be non-null here, or the !! throws.
                    EmoticonSortBottomSheet(
                        activity.emoticonTabAdapter
                            .items,
                        activity.emoticonItems,
                        CircleActivity.currentBookmark!!.stageId ?: "",
                        activity.webStageInfo?.user?.id ?: "",
                        PrivateMessageActionHandler(
                            activity,
                            9
                        )
                    )

                        .apply {
                            // These fields are assigned before show is called.
                            liveCircleItem = this@PrivateMessageTwoArgHandler.activity.liveCircleItem
                            bookMarkItem = CircleActivity.currentBookmark
                            webStageInfo = this@PrivateMessageTwoArgHandler.activity.webStageInfo
                        }
                        .show(this@PrivateMessageTwoArgHandler.activity.supportFragmentManager, "bs_emoticon")

                    ActivityLogManager.getInstance()
                        .logStickerEditClick(activity.liveCircleItem, activity.webStageInfo,
                            Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: ""), null)
                } else {
                    Extension.logScreenWithReset(
                            "isScrollUp CircleEmoticonTabAdapter click move to ${tab.startIndex}")
                    // 选中 tab
                    activity.emoticonTabAdapter.apply {
                        // Only the tab at index is marked selected and all others are cleared,
                        // then the whole range redraws.
                        items.forEachIndexed { position, tabItem -> tabItem?.selected = position == index }
                        notifyItemRangeChanged(0, items.size)
                    }
                    // The tapped tab's index is what gets stored in stickerColumnCount.
                    activity.stickerColumnCount = index
                    activity.requireBinding().emoticonScrollView.postDelayed(a_2(tab, activity, 24), 100)
                    // The tab id falls back to an empty string for the tab click log.
                    val cId = tab.id ?: ""
                    ActivityLogManager.getInstance()
                        .logTabClick(Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: ""),
                            activity.webStageInfo, activity.liveCircleItem, cId, null)

                }
            }

            else -> {
                val item = mContext as CirclePrivateMessageItem?
                if (item != null) {
                    // A null item opens nothing; otherwise the history screen opens for that item
                    // with pmRequestCodeFirst.
                    PrivateHistoryActivity.start(activity, activity.pmRequestCodeFirst, activity
                        .webStageInfo, activity.liveCircleItem, item)
                }
            }
        }
    }
}
