package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.browser.ui.webview.model.WebStageInfo
import java.io.Serializable

@Keep
data class CircleRoomInfoResponseData(
    // Circle Info of Chat
    val chat: Chat,
    val creatorId: String,
    // Creator Type
    val creatorType: String,
    val creator: Creator,
    // ID
    val id: String,
    // Live 정보
    val lives: List<Live>,
    // Room Mode
    val mode: String,
    // Sync Document
    val roomSyncDocument: RoomSyncDocument?,
    // Room Status
    val status: String,
    // Circle Title
    val title: String,
    val theme: String? = null,
    // 방에 표시 설정
    val showParticipantCount: Boolean = false,
    // 종료시간
    val finishedAt: String? = null,
    // 접속자 수
    val participantCount: Long? = 0,
    // 접속자 음소거 리스트
    val liveMute: List<String>? = null,
    // 촬영방향 타입
    val liveScreenOrientationType: String? = null,
    // 생성시간
    val createdAt: String? = null,
    // 피크때 참여자 수
    val peakParticipantCount: Long? = 0,
    // 모드변경한 시간
    var lastModeChangedAt: String?,
) {
    /**
     * Serializable, so every field added here must be Serializable too.
     */
    @Keep
    data class Chat(
        val id: String,
        val platformType: String,
        val status: String
    ) : Serializable

    @Keep
    data class Live(
        val id: String,
        val platformType: String,
        val status: String,
        // 음소거
        val mute: List<String>? = null,
    ) : Serializable

    @Keep
    data class Creator(
        val id: String,
        val nickname: String,
        val avatarImgPath: String,
        val type: String,
        val status: String? = null
    ) : Serializable {
        /**
         * Arguments are positional and must follow the primary constructor's order (id, nickname,
         * avatarImgPath, type, status), so reordering either side silently swaps same-typed
         * fields.
         */
        constructor(item: WebStageInfo.User)
                : this(
            item.id,
            item.nickname,
            item.avatarImgPath,
            item.type,
            item.status,
        )
    }

    @Keep
    data class RoomSyncDocument(
        val col: String,
        //id
        val id: String,
    ) : Serializable
}
