/*
 * Turns the JSON text of server pushes and API responses into Command objects for the
 * CommandParser interface. Push text goes through parsePushCommand, which sends a "login" type to
 * LoginPushCommand and a "live" call_type on to parseLivePushCommand, where the "type" string
 * picks one of fifteen live event classes. API text goes through parseApiCommand, which prefers an
 * error body and otherwise uses the response class named by a Respondable request. Each chosen
 * class is handed to the shared CommandParser.gson together with the JSON, and an unknown message
 * or an exception inside these parsing steps ends in null rather than an error.
 */
package com.sendbird.live.internal.command

import com.google.gson.JsonObject
import com.sendbird.live.internal.command.live.event.CustomItemsDeletePushCommand
import com.sendbird.live.internal.command.live.event.CustomItemsUpdatePushCommand
import com.sendbird.live.internal.command.live.event.HostAudioStatusChangedPushCommand
import com.sendbird.live.internal.command.live.event.HostConnectedPushCommand
import com.sendbird.live.internal.command.live.event.HostDisconnectedPushCommand
import com.sendbird.live.internal.command.live.event.HostEnteredPushCommand
import com.sendbird.live.internal.command.live.event.HostExitedPushCommand
import com.sendbird.live.internal.command.live.event.HostVideoStatusChangedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventEndedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventInfoUpdatedPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventReadyPushCommand
import com.sendbird.live.internal.command.live.event.LiveEventStartedPushCommand
import com.sendbird.live.internal.command.live.event.ParticipantCountPushCommand
import com.sendbird.live.internal.command.live.event.WebsocketRegisteredPushCommand
import com.sendbird.live.internal.command.live.event.WebsocketUnregisteredPushCommand
import com.sendbird.live.internal.util.addNullable
import com.sendbird.webrtc.internal.command.Command
import com.sendbird.webrtc.internal.command.CommandParser
import com.sendbird.webrtc.internal.command.ErrorResponse
import com.sendbird.webrtc.internal.command.LoginPushCommand
import com.sendbird.webrtc.internal.command.Request
import com.sendbird.webrtc.internal.command.Respondable

/**
 * Parser for parse push / api response command
 */
class CommandFactory : CommandParser {
    /** Parse push command from json */
    override fun parsePushCommand(json: String): Command? {
        // Text that parseJson cannot turn into an object yields null before any field is read.
        val data: JsonObject = parseJson(json) ?: return null

        try {
            // The login check comes first, so a message whose type is "login" is built as
            // LoginPushCommand even if its call_type is also "live".
            if (data.has("type") && "login" == data.C(
                    "type"
                )
                    .u()
            ) {
                return CommandParser.gson.c(data, LoginPushCommand::class.java)
            } else if (data.has("call_type") && data.C(
                    "call_type"
                )
                    .u() == "live"
            ) {
                // Only a call_type of exactly "live" reaches the live dispatcher; any other
                // call_type, or a message with neither field, falls through to null.
                return parseLivePushCommand(data)
            }
        } catch (ignored: Exception) {
        }
        // Exceptions from either branch are dropped silently above, so a malformed push ends the
        // same way as an unsupported one: null.
        return null
    }

    /** Parse api response command from json */
    override fun parseApiCommand(request: Request?, json: String): Command? {
        val data: JsonObject = parseJson(json) ?: return null
        try {
            // The "error" member is checked before the request type, so an error body becomes
            // ErrorResponse even when the request expects some other class; when the "error" value
            // fails the f() check the code goes on to the normal path.
            if (data.has("error") && data.C("error").f()) {
                return CommandParser.gson.c(data, ErrorResponse::class.java)
            }

            // The is check is false for a null request or one that is not Respondable, giving
            // null; otherwise the raw json text, not the parsed object, is handed over with the
            // request's responseClass.
            return if (request is Respondable) {
                CommandParser.gson.e(
                    (request as Respondable?)!!.responseClass,
                    json
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // Unlike the push path, a failure here is printed before null is returned.
            e.printStackTrace()
        }

        return null
    }

    companion object {
        /**
         * Private helper in the companion, so it needs no instance; it flattens the envelope into
         * the payload and then picks the class from the type string.
         */
        private fun parseLivePushCommand(data: JsonObject): Command? {
            try {
                // All envelope fields are read before dispatch; an exception while reading any of
                // them ends in null through the catch below.
                val version = data.C("version").n()
                val messageId = data.C("message_id").u()
                val callType = data.C("call_type").u()
                val type = data.C("type").u()
                val payloadJson = data.C("payload").q()
                val timeMillis = data.C("time_millis").s()

                // The envelope values are copied onto the payload object, which is what gets
                // handed on, so version, message_id, call_type, type and time_millis sit next to
                // the payload's own fields.
                payloadJson.addNullable("version", version)
                payloadJson.addNullable("message_id", messageId)
                payloadJson.addNullable("call_type", callType)
                payloadJson.addNullable("type", type)
                payloadJson.addNullable("time_millis", timeMillis)
                // Each type string maps to one class; for example "participant_count_changed" goes
                // to ParticipantCountPushCommand, while an unlisted type such as "foo" matches no
                // branch and reaches the null below.
                when (type) {
                    "host_entered" -> return CommandParser.gson
                        .c(payloadJson, HostEnteredPushCommand::class.java)

                    "host_exited" -> return CommandParser.gson
                        .c(payloadJson, HostExitedPushCommand::class.java)

                    "host_connected" -> return CommandParser.gson
                        .c(payloadJson, HostConnectedPushCommand::class.java)

                    "host_disconnected" -> return CommandParser.gson
                        .c(payloadJson, HostDisconnectedPushCommand::class.java)

                    "live_event_ready" -> return CommandParser.gson
                        .c(payloadJson, LiveEventReadyPushCommand::class.java)

                    "live_event_started" -> return CommandParser.gson
                        .c(payloadJson, LiveEventStartedPushCommand::class.java)

                    "live_event_ended" -> return CommandParser.gson
                        .c(payloadJson, LiveEventEndedPushCommand::class.java)

                    "live_event_updated" -> return CommandParser.gson
                        .c(payloadJson, LiveEventInfoUpdatedPushCommand::class.java)

                    "participant_count_changed" -> return CommandParser.gson
                        .c(payloadJson, ParticipantCountPushCommand::class.java)

                    "host_video_status_changed" -> return CommandParser.gson
                        .c(payloadJson, HostVideoStatusChangedPushCommand::class.java)

                    "host_audio_status_changed" -> return CommandParser.gson
                        .c(payloadJson, HostAudioStatusChangedPushCommand::class.java)

                    "custom_items_updated" -> return CommandParser.gson
                        .c(payloadJson, CustomItemsUpdatePushCommand::class.java)

                    "custom_items_deleted" -> return CommandParser.gson
                        .c(payloadJson, CustomItemsDeletePushCommand::class.java)

                    "websocket_registered" -> return CommandParser.gson
                        .c(payloadJson, WebsocketRegisteredPushCommand::class.java)

                    "websocket_unregistered" -> return CommandParser.gson
                        .c(payloadJson, WebsocketUnregisteredPushCommand::class.java)
                }
            } catch (ignored: java.lang.Exception) {
            }
            // Reached for unlisted types and after any caught exception.
            return null
        }
    }
}
