/*
 * Holds one live event's data as carried in JSON, with each property bound to its snake_case key
 * through Gson's SerializedName, so the Kotlin names such as hostObjects and type can differ from
 * the wire keys "hosts" and "live_event_type".
 */
package com.sendbird.live.internal.model

import com.google.gson.annotations.SerializedName
import com.sendbird.live.LiveEventState
import com.sendbird.live.LiveEventType

/**
 * Properties are mutable vars, so a held instance can be updated in place; created_at and
 * created_by are non-null, while the set-ready, started and ended times and actors are nullable,
 * and hosts and user_ids_for_host default to empty lists when left out of a Kotlin constructor
 * call.
 */
internal data class LiveEventObject(

	@SerializedName("live_event_id") internal var liveEventId: String,
	@SerializedName("title") internal var title: String?,
	@SerializedName("cover_url") internal var coverUrl: String?,
	@SerializedName("hosts") internal var hostObjects: List<HostObject> = arrayListOf(),

	@SerializedName("live_event_type") internal var type: LiveEventType,
	@SerializedName("state") internal var state: LiveEventState,

	@SerializedName("created_at") internal var createdAt: Long,
	@SerializedName("set_ready_at") internal var setReadyAt: Long?,
	@SerializedName("started_at") internal var startedAt: Long?,
	@SerializedName("ended_at") internal var endedAt: Long?,
	@SerializedName("created_by") internal var createdBy: String,
	@SerializedName("set_ready_by") internal var setReadyBy: String?,
	@SerializedName("started_by") internal var startedBy: String?,
	@SerializedName("ended_by") internal var endedBy: String?,

	@SerializedName("participant_count") internal var participantCount: Int,
	@SerializedName("peak_participant_count") internal var peakParticipantCount: Int,
	@SerializedName("cumulative_participant_count") internal var cumulativeParticipantCount: Int,

	@SerializedName("user_ids_for_host") internal var userIdsForHost: List<String> = arrayListOf(),
	@SerializedName("is_host_streaming") internal var isHostStreaming: Boolean,
	@SerializedName("custom_items") internal var customItems: Map<String, String>,
)
