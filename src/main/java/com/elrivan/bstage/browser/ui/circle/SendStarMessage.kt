package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject
import java.io.File
import java.util.UUID

/**
 * Sends a text or image chat message to a circle room, optionally as a reply to a parent message.
 * After a successful image message the file path is posted to the view model; the local image
 * file is removed when [isDelete] is set.
 *
 * @param item The bookmark object
 * @param roomId The circle room ID
 * @param isImage Whether the message is an image message
 * @param message The message text
 * @param image Optional custom type of the message
 * @param parent Optional parent message being replied to
 * @param imageFilePath Optional local image file path
 * @param circleViewModel The circle view model instance
 * @param isDelete Whether the local image file is removed afterwards
 */
internal suspend fun sendStarMessage(
    item: BookMarkViewItem,
    roomId : String,
    isImage: Boolean,
    message: String,
    image: String?,
    parent: ChatMessageViewItem?,
    imageFilePath: String?,
    circleViewModel: CircleViewModel,
    isDelete: Boolean
) {
    with(Extension) {
        // This picks the last path segment of the endpoint: "image" for image messages, "messages"
        // otherwise.
        val type = if (isImage) "image" else "messages"
        val newUrl = item.url.buildRestUrl("/svc/live-streaming/mapi/v2/circle/rooms/$roomId/chats/$type")

        val newJson = JsonObject()
        // A new random uuid is made on every call, so a retried send carries a different uuid.
        newJson.addProperty("uuid", UUID.randomUUID().toString())
        newJson.addProperty("message", message)
        // The image parameter is sent as customType and is left out entirely when null.
        if (image != null)
            newJson.addProperty("customType", image)
        parent?.also {
            val p = JsonObject()
            // The id is always sent as a string. With a null sender, userId and userNickname are
            // added as JSON nulls.
            p.addProperty("messageId", "${it.messageId}")
            p.addProperty("userId", it.sender?.userId)
            p.addProperty("userNickname", it.sender?.nickname)
            p.addProperty("message", it.message)
            if (it.customType != null)
                p.addProperty("customType", it.customType)
            p.addProperty("messageAt", it.createdAt)
            // This inner it is the sender and shadows the parent message. userType and
            // profileImage are omitted when there is no sender.
            it.sender?.also {
                p.addProperty("userType", it.type)
                p.addProperty("profileImage", it.profileUrl)
            }
            newJson.add("parent", p)
        }

        when (val response = safeApiCall {
             RestApi.getInstance().delegate.getApi().postJsonBody(newUrl, newJson)
        }) {
            is ApiResult.Success -> {
                // Only an image message with a path posts to askQuestionsState. A successful text
                // message has no effect here.
                if (isImage && imageFilePath != null) {
                    circleViewModel.askQuestionsState.postValue(Pair(null, imageFilePath))
                    if (isDelete) {
                        // A failed delete is ignored, so the result of the send does not depend on
                        // removing the file.
                        try {
                            File(imageFilePath).delete()
                            "convertImageFile remove>>$imageFilePath".logScreenWithReset()
                        }catch (e : Exception){
                        }
                    }

                }
            }
            is ApiResult.Error -> {
                // On error the file is removed whenever a path is given and isDelete is set, even
                // when isImage is false.
                if (imageFilePath != null && isDelete) {
                    try {
                        File(imageFilePath).delete()
                        "convertImageFile remove>>$imageFilePath".logScreenWithReset()
                    }catch (e : Exception){
                    }
                }
            }
        }
    }
}
