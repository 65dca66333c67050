/*
 * Builds and posts a private message to a circle's offline room. The type starts as text and is
 * narrowed: an emoticon is checked before an attachment, and an attachment is classed as audio,
 * video or image by the prefix of its content type. The type, the optional text and the optional
 * reply id are then added, and the body is posted through PrivateMessageSendRequest. onResult
 * receives the created message, or null on error, in which case the mapped error code is also
 * posted to the view model.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.gson.JsonObject

internal class PrivateMessageSendAction(
    private val enabled: Boolean,
    private val item: BookMarkViewItem,
    private val circleId: String,
    private val emoticon: EmoticonResponseData.Item?,
    private val text: String,
    private val image: CirclePrivateMessageItem.ImageItem?,
    private val originMessageId: String?,
    private val onResult: (CirclePrivateMessageItem?) -> Unit,
    private val viewModel: PrivateMessageViewModel,
) {
    suspend operator fun invoke() {
        val requestUrl = Extension.getApiUrl("/svc/live-streaming/mapi/v2/circles/${circleId}/offline-room-messages", item.url)

        val param = JsonObject()

        var type = CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_TEXT
        // With neither an emoticon nor an image, the type stays PRIVATE_MESSAGE_TEXT. If both are
        // set, the image is ignored.
        when {
            emoticon != null -> {
                // Emoticon with text gives PRIVATE_MESSAGE_TEXT_EMOTICON, and emoticon alone gives
                // PRIVATE_MESSAGE_EMOTICON. Either way the sticker id is sent.
                if (text.isNotEmpty()) {
                    type = CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_TEXT_EMOTICON
                } else {
                    type = CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_EMOTICON
                }
                param.addProperty(Constants.Key.stickerItemIdKey, emoticon.id)
            }
            image != null -> {
                type = CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_IMAGE
                // A null content type is compared as an empty string.
                val contentType = image.contentType ?: ""
                when {
                    contentType.startsWith(Constants.Key.audioMimePrefix) -> {
                        type = CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_AUDIO
                        param.addProperty(Constants.Key.audioPathKey, image.path ?: "")
                    }
                    contentType.startsWith(Constants.Key.videoMimePrefix) -> {
                        type = CirclePrivateMessageItem.Type.PRIVATE_MESSAGE_VIDEO
                        param.addProperty(Constants.Key.videoPathKey, image.path ?: "")
                        // A missing dimension counts as 0, which falls through to the default
                        // preset.
                        val width = image.width ?: 0
                        val height = image.height ?: 0
                        // Videos larger than 1080 on their short side get a wide or tall preset
                        param.addProperty(
                            Constants.Key.videoPresetKey,
                            when {
                                // For example, 1920x1200 is wide (1200 > 1080) and 1200x1920 is
                                // tall. A 1920x1080 video gets the default preset because 1080 is
                                // not above 1080, and so does a square 1440x1440.
                                width > height && height > 1080 -> Constants.Key.privateMessageVideoWideType
                                height > width && width > 1080 -> Constants.Key.privateMessageVideoTallType
                                else -> Constants.Key.privateMessageVideoType
                            }
                        )
                    }
                    else -> {
                        // Audio and video send only a path. An image sends path, width and height
                        // as a nested object, where Gson stores null values as JSON null.
                        val imageBody = JsonObject()
                        imageBody.addProperty(Constants.Key.path, image.path)
                        imageBody.addProperty(Constants.Key.width, image.width)
                        imageBody.addProperty(Constants.Key.height, image.height)
                        param.add(Constants.Key.imageKey, imageBody)
                    }
                }
            }
        }

        param.addProperty(Constants.Key.type, type.name)
        // Empty text is left out, so an emoticon-only or attachment-only message carries no
        // message key.
        if (text.isNotEmpty()) {
            param.addProperty(Constants.Key.messageKey, text)
        }
        if (originMessageId != null) {
            param.addProperty(Constants.Key.replyToMessageIdKey, originMessageId)
        }

        when (val result = safeApiCall { PrivateMessageSendRequest(requestUrl, param)() }) {
            is ApiResult.Success -> {
                onResult(result.data)
            }
            is ApiResult.Error -> {
                // The caller is given null before the error is posted, so it learns of the failure
                // in either order of observation.
                onResult(null)
                viewModel.errorPhincode.postValue(BaseViewModel.apiErrorHandling(result.code))
            }
        }
    }
}
