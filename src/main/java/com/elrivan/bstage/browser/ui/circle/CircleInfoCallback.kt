/*
 * Handles a single untyped result in one of two ways, chosen by the mode fixed at construction. In
 * mode 0 the result must be room info: it is stored on CircleActivity, and the activity then
 * enters, connects or initialises chat depending on its preview mode, host flag and mode type. In
 * any other mode the result is read as a nullable ask-anything response, and ask info is requested
 * for the current room using the latest entry's id.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData

/**
 * Mode 0 expects CircleRoomInfoResponseData; every other value expects
 * AskAnythingCreatableResponse or null, so a result of the wrong type makes the cast throw.
 */
class CircleInfoCallback(
    private val mode: Int,
    private val activity: CircleActivity
): Function1<Any?, Unit>{

    override fun invoke(p1: Any?) {
        when(mode){
            0 -> {
                // The non-null cast throws if p1 is null or another type, and the only branch is
                // else, so every successful cast goes on to the steps below.
                when(val data = p1 as CircleRoomInfoResponseData) {
                    else -> {
                        // Stored in the companion before any chat step runs, so code reading
                        // CircleActivity.roomInfo during those steps sees this response.
                        CircleActivity.roomInfo = data
                        when(activity.previewMode) {
                            else -> {
                                when(activity.previewMode) {
                                    CircleLiveHostFragment.PreviewMode.Create -> {
                                        // For a host in live-host mode, entering chat waits for
                                        // the init callback when no connection exists yet, so the
                                        // room is never entered before init finishes.
                                        if (activity.isHost && activity.modeType == CircleActivity.ModeType.TypeLiveHost) {
                                            if (CircleActivity.isChatConnected()) {
                                                activity.enterChat()
                                            } else {
                                                activity.viewModel.circleSendbirdInit(CircleActivity.bookMarkViewItem) {
                                                    activity.enterChat()
                                                }
                                            }
                                        } else {
                                            // Any other Create case prepares and builds the chat
                                            // view first, then connects with the user id and token
                                            // from chatRoomInfo.
                                            activity.prepareChat()
                                            activity.initChatView()
                                            activity.connectChat(
                                                    CircleActivity.chatRoomInfo().chat
                                                            .userId,
                                                    CircleActivity.chatRoomInfo().chat
                                                            .token
                                            )
                                        }
                                    }
                                    else -> {
                                        // Non-Create preview modes reuse a live connection if
                                        // there is one; otherwise they initialise with the app id,
                                        // or an empty string when it is null.
                                        if (CircleActivity.isChatConnected()) {
                                            activity.enterChat()
                                        } else {
                                            activity.prepareChat()
                                            activity.initSendbird(
                                                    CircleActivity.chatRoomInfo().chat
                                                            .appId ?: "",
                                                    CircleActivity.chatRoomInfo().chat
                                                            .userId,
                                                    CircleActivity.chatRoomInfo().chat
                                                            .token
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The nullable cast accepts a null result, and then, as when latestAskAnything is
                // missing, an empty id is sent.
                val data = p1 as AskAnythingCreatableResponse?
                activity.viewModel.getCircleAskInfo(
                    CircleActivity.bookMarkViewItem,
                    CircleActivity.currentRoom().id,
                    data?.latestAskAnything
                        ?.id ?: "",
                ) {
                    Extension.debugLog("$it", "sdsdsa2dsd")
                }
            }
        }
    }
}
