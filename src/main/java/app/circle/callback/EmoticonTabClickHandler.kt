/*
 * Handles a click on an emoticon tab. A null item stands for the edit entry: it opens the sticker
 * sort sheet and logs "stickerEditBtn". A non-null item marks that tab selected, stores the index
 * on the activity and scrolls the emoticon list; it then logs "tab" with the item id. Both paths
 * read the shared CircleActivity state and the activity's tab adapter, which the sort sheet also
 * receives.
 */
package app.circle.callback

import app.tracking.RoomClickTracker
import app.tracking.CircleRoomLogger
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.google.protobuf.AppHelpers

/**
 * tabIndex is fixed per handler and sets the scroll target, while the index argument sets which
 * tab is marked selected.
 */
class EmoticonTabClickHandler(
    private val tabIndex: Int,
    private val activity: CircleActivity) : (Any?, Any?) -> Unit {
    override fun invoke(tabItem: Any?, index: Any?) {
        // A null item means the edit entry rather than a real tab.
        val item = tabItem as CircleEmoticonTabAdapter.TabItem?
        val idx = index as Int
        if (item == null) {
            // The stage id uses !!, so this throws when bookMarkItem is null. The sheet reports
            // back through CircleActivityCallback with kind 24.
            EmoticonSortBottomSheet(
                activity.emoticonTabAdapter.items,
                activity.emoticonItems,
                CircleActivity.bookMarkItem!!.stageId.orEmpty(),
                CircleActivity.webStageInfo?.user?.id.orEmpty(),
                CircleActivityCallback(24, activity)
            ).apply {
                // roomInfo is left unset on the sheet when the activity has none.
                if (CircleActivity.hasRoomInfo()) {
                    this.roomInfo = CircleActivity.getRoomInfo()
                }
                this.bookMarkItem = CircleActivity.bookMarkItem
                this.webStageInfo = CircleActivity.webStageInfo
            }.run {
                // Inside run, this is the sheet, so the activity is reached through the handler's
                // qualified this.
                this.show(this@EmoticonTabClickHandler.activity.supportFragmentManager, "bs_emoticon")
            }
            val manager = ActivityLogManager.getInstance()
            val host = Extension.extractHost(CircleActivity.bookMarkItem?.url.orEmpty())
            val info = CircleActivity.webStageInfo
            val roomInfo = CircleActivity.getRoomInfo()
            val isChat = activity.modeType == CircleActivity.ModeType.TypeChat
            val sendData = AppHelpers.asClick(SendData(), "stickerEditBtn", "SPACE")
                .addProps(RoomClickTracker(4, roomInfo, info, isChat))
            if (info != null) {
                val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId.orEmpty(), info)
                sendData.from = from.orEmpty()
                sendData.corporationId = info.corporationId.orEmpty()
            }
            AppHelpers.sendUserLog(host, "/", manager.logState, ActivityLogManager.getInstance(), sendData)
        } else {
            Extension.logScreenWithReset("CircleEmoticonTabAdapter click move to ${item.startIndex}")

            // Exactly the entry at idx ends up selected; for example, with four tabs and idx 2,
            // only the third is true. Null entries are skipped.
            activity.emoticonTabAdapter.items.forEachIndexed { mindex, data ->
                data?.selected = mindex == idx
            }
            // The whole range is refreshed because the previously selected tab could be anywhere.
            activity.emoticonTabAdapter.notifyItemRangeChanged(0, activity.emoticonTabAdapter.items.size)

            activity.selectedTabIndex = idx
            // The scroll runs 100 ms later and goes to the top of the child at tabIndex, or to 0
            // if no such child exists.
            activity.binding.emoticonScrollView.postDelayed({
                activity.binding.emoticonScrollView.scrollTo(0, activity.binding.emoticonList.getChildAt(tabIndex)?.top ?: 0)
            }, 100)

            val manager = ActivityLogManager.getInstance()
            val host = Extension.extractHost(CircleActivity.bookMarkItem?.url.orEmpty())
            val info = CircleActivity.webStageInfo
            val roomInfo = CircleActivity.getRoomInfo()
            val itemId = item.id.orEmpty()
            val isChat = activity.modeType == CircleActivity.ModeType.TypeChat
            val sendData = AppHelpers.asClick(SendData(), "tab", "SPACE")
                .addProps(CircleRoomLogger(info, itemId, roomInfo, isChat, 1))
            if (info != null) {
                val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId.orEmpty(), info)
                sendData.from = from.orEmpty()
                sendData.corporationId = info.corporationId.orEmpty()
            }
            AppHelpers.sendUserLog(host, "/", manager.logState, ActivityLogManager.getInstance(), sendData)
        }
    }
}
