/*
 * Tracks websocket commands that are waiting for an acknowledgement, each with the caller's
 * response handler and a timeout timer. A request is resolved in one of four ways: an ack arrives,
 * its timeout fires, error or a cancel call fails it, or the socket disconnects. Apart from
 * cancelAll, every path removes the holder from the map before calling its handler. Once one path
 * has won, the others find no entry and do not report again.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap

internal class AckDispatcher(val context: SendbirdAuthContext) {
    /**
     * A concurrent map, because the timeout callback and the public methods may touch it from
     * different threads.
     */
    private val handlers = ConcurrentHashMap<String, RequestHolder>()

    private fun cancelRequest(
        requestId: String,
        exceptionMessage: (RequestHolder) -> String,
    ): Boolean {
        // Returns false when the id is unknown, for example because it was already acked, timed
        // out or cancelled. The message lambda receives the holder so the text can include its raw
        // request.
        handlers.remove(requestId)?.let {
            it.cancelTimerAndOnResult(Response.Failure(SendbirdAckTimeoutException(exceptionMessage(it))))
            return true
        }
        return false
    }

    private fun dispatch(requestId: String, command: ReceiveSBCommand): Boolean {
        handlers.remove(requestId)?.let {
            // When the match came through the payload id or a batched ack, the command's own id
            // may be missing, so it is marked with setMissingReqId before the handler sees it.
            if (command.requestId.isNullOrEmpty()) {
                command.setMissingReqId()
            }
            it.cancelTimerAndOnResult(Response.Success(command))
            return true
        }
        return false
    }

    /**
     * True if this request id is numerically lower than the request id of the given command.
     */
    private fun String.belongsToBatchedAck(command: ReceiveSBCommand): Boolean {
        // Uses the header id, else the payload id. If either side is not a number, the result is
        // false. E.g. against command id "105", pending "101" gives true, "107" gives false and
        // "abc" gives false.
        return (command.requestId ?: command.requestIdInPayload).toLongOrNull()?.let { reqId ->
            toLongOrNull()?.let { it < reqId }
        } ?: false
    }

    private fun dispatchBatchedAck(command: ReceiveSBCommand, requestId: String) {
        // Non-batched commands only resolve the exact match made in ackReceived.
        if (!command.commandType.isBatchedAck) return

        Logger.dev(">> AckDispatcher::dispatchBatchedAck($requestId), command: ${command.commandType}")
        // Every pending id numerically below the command's id is resolved with the same command.
        // E.g. with pending 101, 103 and 107 and an incoming id of 105, 101 and 103 complete while
        // 107 keeps waiting. Because dispatch uses remove, it skips ids another thread has already
        // taken.
        handlers
            .map { it.key }
            .filter { it.belongsToBatchedAck(command) }
            .forEach { dispatch(it, command) }
    }

    fun ackReceived(command: ReceiveSBCommand): Boolean {
        Logger.dev(">> AckDispatcher::ackReceived(${command.requestId}), in payload: ${command.requestIdInPayload}")

        // The header id wins. Without it, the payload id is used only for ack-required commands
        // where that id is non-empty; otherwise nothing is dispatched and false is returned.
        val requestId = command.requestId ?: run {
            if (command.commandType.isAckRequired && command.requestIdInPayload.isNotEmpty()) {
                command.requestIdInPayload
            } else {
                return false
            }
        }
        val result = dispatch(requestId, command)

        // Runs even when the exact match failed, and the return value reflects only the exact
        // match.
        dispatchBatchedAck(command, requestId)

        return result
    }

    fun add(command: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>) {
        Logger.dev(">> AckDispatcher::add(${command.requestId})")
        // Building the holder also creates its timeout timer (see RequestHolder).
        handlers[command.requestId] =
            RequestHolder(command.requestId, responseHandler, command.payload, command.cancelOnSocketDisconnection)
    }

    fun cancel(requestId: String): Boolean {
        Logger.dev(">> AckDispatcher::cancel($requestId)")
        return cancelRequest(requestId) {
            "Single request[${it.rawRequest}] was interrupted before receiving ack from the server. " +
                "Maybe the connection was closed."
        }
    }

    fun cancelAll() {
        Logger.dev(">> AckDispatcher::cancelAll")
        // The holders are snapshotted and the map cleared before any handler runs. A timeout
        // firing afterwards then finds no entry and does not report a second failure.
        val handlers = ArrayList(handlers.values)
        this.handlers.clear()

        for (it in handlers) {
            it.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        "Request[${it.rawRequest}] was interrupted before " +
                            "receiving ack from the server. Maybe the connection was closed."
                    )
                )
            )
        }
    }

    fun error(requestId: String, e: SendbirdException) {
        Logger.dev(">> AckDispatcher::error($requestId)")
        handlers.remove(requestId)?.let { it.cancelTimerAndOnResult(Response.Failure(e)) }
    }

    fun socketDisconnected() {
        Logger.dev(">> AckDispatcher::socketDisconnected")
        // Only holders flagged cancelOnSocketDisconnection are failed; the others stay registered
        // and keep their timeout. Going through cancelRequest skips any holder that an ack removed
        // in the meantime.
        val handlers = ArrayList(handlers.values)
            .filter { it.cancelOnSocketDisconnection }

        for (it in handlers) {
            cancelRequest(it.requestId) {
                "Request[${it.rawRequest}] was interrupted before receiving ack from the server. " +
                    "Maybe the connection was closed."
            }
        }
    }

    /**
     * An inner class, so the timeout callback can reach the dispatcher's context and handlers map.
     */
    inner class RequestHolder(
        val requestId: String,
        val handler: ResponseHandler<ReceiveSBCommand>,
        val rawRequest: String,
        val cancelOnSocketDisconnection: Boolean,
    ) {
        /**
         * The timer uses the configured websocket response timeout, and once() is called on it
         * while the holder is constructed.
         */
        private val timeoutScheduler = TimeoutScheduler("arm-rh", context.authOptions.wsResponseTimeoutSec.toMillis) {
            Logger.dev(">> AckDispatcher::onTimeout($requestId)")
            // Removing first means that when an ack races the timeout, only the side that removes
            // the entry reports. Passing false asks stop not to interrupt the running task, which
            // is this callback itself.
            handlers.remove(requestId)?.let {
                it.cancelTimerAndOnResult(
                    Response.Failure(SendbirdAckTimeoutException("ack timeout[$rawRequest]")),
                    false,
                )
            }
        }.apply { once() }

        /**
         * Every resolution path ends here. The default of true lets stop interrupt a timeout task
         * that is already running.
         */
        fun cancelTimerAndOnResult(
            result: Response<ReceiveSBCommand>,
            mayInterruptIfRunning: Boolean = true,
        ) {
            timeoutScheduler.stop(mayInterruptIfRunning)
            handler.onResult(result)
        }
    }
}
