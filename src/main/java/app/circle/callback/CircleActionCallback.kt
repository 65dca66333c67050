/*
 * Runs one of nine post-result actions, picked by caseId, when it is invoked with a single result.
 * The four constructor values have no fixed types: each case casts them in its own order, so the
 * creator must pass values that match the chosen caseId. Cases 0 to 4 read the result as a Boolean
 * and act only on true, except that case 3 also logs a cancel on false. Cases 5 to 7 add
 * properties to a Gson JsonObject. Any other caseId fills in a SendProps.
 */
package app.circle.callback

import app.callback.FileDeleteCallback
import app.tracking.CircleRoomJsonFiller
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.Serializable

/**
 * Callback whose behaviour is selected by [caseId]; the meaning of the captured values depends on the case.
 */
class CircleActionCallback(
    val value1: Any?,
    val value2: Serializable?,
    val value3: Any?,
    val value4: Any?,
    val caseId: Int

): Function1<Any?, Unit> {
    /**
     * Every branch casts result and the captured values without checks. A caseId paired with
     * values of other types fails at the cast with ClassCastException, and a null passed where a
     * non-null type is expected fails with NullPointerException.
     */
    override fun invoke(result: Any?) {
        when(caseId) {
            0 -> {
                val fragment = value1 as CircleBmfChatFragment
                // The Ref.ObjectRef holders are read through element only when invoke runs, so the
                // message carries whatever the capturing code last assigned, not the value held
                // when this callback was built.
                val userId = (value2 as Ref.ObjectRef<*>)
                val rawMessage = (value3 as Ref.ObjectRef<*>)
                val chatItem = value4 as ChatMessageViewItem

                // A null result makes this cast throw. A false result sends nothing.
                if (result as Boolean) {
                    fragment.circleViewModel.sendStarMessage(
                        CircleActivity.currentBookMark,
                        CircleActivity.currentUser().id,
                        userId.element as String?,
                        rawMessage.element as String?,
                        chatItem

                    )
                }
            }

            // Same flow as case 0, but the star message goes through the view model of a
            // CircleChatFragment.
            1 -> {
                val fragment = value1 as CircleChatFragment
                val userId = (value2 as Ref.ObjectRef<*>)
                val rawMessage = (value3 as Ref.ObjectRef<*>)
                val chatItem = value4 as ChatMessageViewItem

                if (result as Boolean) {
                    fragment.viewModel.sendStarMessage(
                        CircleActivity.currentBookMark,
                        CircleActivity.currentUser().id,
                        userId.element as String?,
                        rawMessage.element as String?,
                        chatItem

                    )
                }
            }

            2 -> {

                val bookmarkId = value1 as String?
                val circleId = value2 as String?
                val prevSettingDefault = value3 as SettingDefault?
                val fragment = value4 as MediaPreviewPagerFragment

                if (result as Boolean) {

                    // Builds a fresh entry keyed on bookmark and circle, with the current epoch
                    // milliseconds as a string value. Null ids become empty strings.
                    val settingDefault = SettingDefault(bookmarkId ?: "", circleId ?: "", "KEY_NAME_7DAY", System.currentTimeMillis().toString())
                    // Copying the earlier entry's id gives the view model the existing identity
                    // instead of a new one. Without an earlier entry, the id stays at whatever
                    // SettingDefault sets by default.
                    if (prevSettingDefault != null) {
                        settingDefault.id = prevSettingDefault.id
                    }

                    fragment.viewModel.setSettingDefault7Day(settingDefault)
                }
            }

            3 -> {
                val activity = value1 as PrivateMessageActivity
                val videoFile = value2 as File
                val bookmarkId = value3 as String?
                val circleId = value4 as String?
                if (result as Boolean) {
                    // The upload size is the file's byte length, taken at this moment. circleId!!
                    // throws if circleId is null. FileDeleteCallback(activity, 1) is passed along
                    // to the upload request.
                    activity.circleViewModel.getVideoUploadRequest(
                        CircleActivity.currentBookMark,
                        "video/mp4".lowercase(),
                        videoFile.length(),
                        bookmarkId,
                        circleId!!,
                        videoFile,
                        720,
                        720,
                        FileDeleteCallback(activity, 1)
                    )

                    // Both branches log against the current bookmark's formatted URL. An empty
                    // string is used when there is no bookmark or no URL.
                    ActivityLogManager.getInstance().logSendVideoClick(activity.webStageInfo, true, activity.liveCircleItem, Extension.getFormattedUrl(CircleActivity.currentBookMark?.url ?: ""))
                } else {
                    ActivityLogManager.getInstance().logCancelVideoClick(activity.webStageInfo, true, activity.liveCircleItem, Extension.getFormattedUrl(CircleActivity.currentBookMark?.url ?: ""))
                }
            }

            // Same flow as case 2, but the setting is stored through an ImagePreviewFragment's
            // view model.
            4 -> {

                val bookmarkId = value1 as String?
                val circleId = value2 as String?
                val prevSettingDefault = value3 as SettingDefault?
                val fragment = value4 as ImagePreviewFragment

                if (result as Boolean) {

                    val settingDefault = SettingDefault(bookmarkId ?: "", circleId ?: "", "KEY_NAME_7DAY", System.currentTimeMillis().toString())
                    if (prevSettingDefault != null) {
                        settingDefault.id = prevSettingDefault.id
                    }
                    fragment.viewModel.setSettingDefault7Day(settingDefault)
                }
            }

            5 -> {
                // Describes a main-screen item in the JsonObject. A null result skips the whole
                // case.
                val itemViewItem = value1 as MainItemViewItem
                val parentItem = value2 as MainViewItem?
                val topIndex = value3 as Int?
                val subIndex = value4 as Int?

                (result as JsonObject?)?.apply {
                    // Boolean flags are written as "Y" or "N", not as JSON booleans.
                    addProperty(
                        Constants.Key.ad,
                        if (itemViewItem.ad) "Y" else "N"
                    )
                    addProperty(Constants.Key.adId, itemViewItem.adId)
                    addProperty(
                        Constants.Key.useExternalBrowser,
                        if (itemViewItem.useExternalBrowser) "Y" else "N"
                    )
                    // A missing parent item or a null URL is written as an empty string, not
                    // omitted.
                    addProperty(Constants.Key.parentType, parentItem?.type ?: "")
                    addProperty(Constants.Key.url, itemViewItem.url ?: "")
                }

                // Each index is added only when it is non-null. For example, topIndex 2 with
                // subIndex null adds only index = 2.
                topIndex?.let { (result as JsonObject?)?.addProperty(Constants.Key.index, it) }
                subIndex?.let { (result as JsonObject?)?.addProperty(Constants.Key.subIndex, it) }
            }

            6 -> {
                // The five room fields are written only when roomData is non-null. The type key is
                // added whenever result is a JsonObject.
                val roomData = value1 as LiveCirclesRoomDataItem?
                val circleId = value2 as String?
                val roomId = value3 as String?
                val roomStatus = value4 as String?

                (result as JsonObject?)?.apply {
                    roomData?.let {
                        addProperty(Constants.Key.id, circleId)
                        addProperty(Constants.Key.creatorId, roomData.getCreatorId())
                        addProperty(Constants.Key.creatorType, roomData.creatorType)
                        // The roomId value is uppercased and stored under the roomType key. For
                        // example, "live" becomes "LIVE"; null becomes "".
                        addProperty(Constants.Key.roomType, (roomId ?: "").uppercase())
                        addProperty(Constants.Key.status, (roomStatus ?: "").uppercase())
                    }
                    addProperty(Constants.Key.type, Constants.Key.typeLiveRoom)
                }

            }

            7 -> {
                // Describes a room theme. The three colour and photo values come from ObjectRef
                // holders read at invoke time.
                val roomData = value1 as LiveCirclesRoomDataItem?
                val pBgColor = value2 as Ref.ObjectRef<*>
                val pBgPhoto = value3 as Ref.ObjectRef<*>
                val pTextColor = value4 as Ref.ObjectRef<*>

                (result as JsonObject?)?.apply {
                    roomData?.let {
                        addProperty(Constants.Key.id, roomData.id)
                        addProperty(Constants.Key.creatorId, roomData.creator?.id)
                        addProperty(Constants.Key.creatorType, roomData.creator?.creatorType)
                        // A null element is stored through Gson's addProperty as a JSON null, so
                        // the key is still present.
                        addProperty("bgColor", pBgColor.element as String?)
                        addProperty("bgPhoto", pBgPhoto.element as String?)
                        addProperty("textColor", pTextColor.element as String?)
                    }
                    addProperty(Constants.Key.type, Constants.Key.typeRoomTheme)
                }

            }

            else -> {
                // Handles any caseId outside 0 to 7. It fills a SendProps for the history room
                // exit button.
                val sectionName = value1 as String?
                val webStageInfo = value2 as WebStageInfo?
                val roomData = value3 as LiveCirclesRoomDataItem?
                val pmData = value4 as CirclePrivateMessageItem?

                (result as SendProps?)?.apply {
                    section = sectionName
                    screenId = Constants.Key.screenHistoryRoom
                    // A missing stage info or bid gives an empty bid.
                    bid = webStageInfo?.stageInfo?.bid ?: ""
                    item = "historyroomExitBtn"

                    // The user id and type are set only when webStageInfo has a user. Null fields
                    // inside that user become empty strings.
                    webStageInfo?.user?.let {
                        userId = it.id ?: ""
                        userType = it.type ?: ""
                    }
                    // The room and private message data are added through CircleRoomJsonFiller.
                    // Either one may be null.
                    addValue(CircleRoomJsonFiller(roomData, pmData, 6))
                }
            }

        }

    }
}
