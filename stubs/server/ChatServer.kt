// Stands in for the app's chat server: gRPC
// com.elrivan.chat.api.grpc.MessageService (auth, subscribe, message) over TLS on 127.0.0.1, with
// the JSON frames CustomGrpcObserver reads. Tokens are the ones the REST stand-in issued.
package stubs.server

import com.elrivan.chat.api.grpc.Chat
import com.elrivan.chat.api.grpc.MessageServiceGrpc
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.TlsServerCredentials
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManager
import stubs.server.StandInData.Room
import stubs.server.StandInData.User

/** The open subscribe streams, by room; REST actions (finish, delete, star messages) send here too. */
class ChatHub(private val data: StandInData) {
    class Sub(val room: Room, val user: User, val out: StreamObserver<Chat.ChatMessageResponse>)

    val subs = CopyOnWriteArrayList<Sub>()
    private val gson = Gson()

    fun frame(type: String, payload: Any?): Chat.ChatMessageResponse =
        Chat.ChatMessageResponse.newBuilder().setPayload(gson.toJson(mapOf("type" to type, "payload" to payload))).build()

    fun reply(sub: StreamObserver<Chat.ChatMessageResponse>, type: String, payload: Any?) = synchronized(sub) {
        runCatching { sub.onNext(frame(type, payload)) }
    }

    /** Sends a frame to every subscriber of [roomId], or to [onlyUser]'s streams. */
    fun send(roomId: String, type: String, payload: Any?, onlyUser: String? = null) =
        subs.filter { it.room.id == roomId && (onlyUser == null || it.user.id == onlyUser) }.forEach { reply(it.out, type, payload) }

    fun active(room: Room) = subs.count { it.room == room }

    fun count(room: Room) = send(room.id, "COUNT", mapOf("active" to active(room)))

    fun leave(sub: Sub) {
        if (subs.remove(sub)) count(sub.room)
    }

    /** The room finished: CLOSE to its subscribers, then their streams end. */
    fun close(room: Room) {
        send(room.id, "CLOSE", mapOf(
            "statistics" to mapOf("active" to active(room), "peak" to room.peak, "like" to 0L),
            "meta" to mapOf("finishedReason" to "HOST_FINISHED", "createTime" to room.createdAt, "finishTime" to (room.finishedAt ?: data.now()))
        ))
        subs.filter { it.room == room }.forEach { s -> subs.remove(s); synchronized(s.out) { runCatching { s.out.onCompleted() } } }
    }
}

class ChatServer(private val data: StandInData) {
    private val gson = Gson()
    private val hub = data.hub
    private var server: Server? = null
    var port = 0

    fun start(port: Int, keyManagers: Array<KeyManager>) {
        val creds = TlsServerCredentials.newBuilder().keyManager(*keyManagers).build()
        server = OkHttpServerBuilder.forPort(InetSocketAddress("127.0.0.1", port), creds)
            .addService(ServerInterceptors.intercept(Service(), AuthKey))
            .build().start()
        this.port = server!!.port
    }

    fun stop() {
        server?.shutdownNow()
    }

    /** Keeps the X-BMF-AUTHKEY header (the session token from auth) for the unary message call. */
    private object AuthKey : ServerInterceptor {
        val HEADER: Metadata.Key<String> = Metadata.Key.of("X-BMF-AUTHKEY", Metadata.ASCII_STRING_MARSHALLER)
        val KEY: Context.Key<String?> = Context.key("authkey")

        override fun <Q, A> interceptCall(call: ServerCall<Q, A>, headers: Metadata, next: ServerCallHandler<Q, A>): ServerCall.Listener<Q> {
            println("[chat stand-in] ${call.methodDescriptor.fullMethodName}")
            return Contexts.interceptCall(Context.current().withValue(KEY, headers.get(HEADER)), call, headers, next)
        }
    }

    private fun parse(text: String): Pair<String, JsonObject> {
        val root = gson.fromJson(text, JsonObject::class.java)
        val payload = root["payload"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        return root["type"].asString to payload
    }

    /**
     * The user and room of a chat token (from room entrance), a session token (from auth) or an
     * access token (the room the user last entered).
     */
    private fun session(token: String?): Pair<User, Room>? {
        val claims = data.verify(token) ?: return null
        if (claims["typ"].asString !in setOf("chat", "session", "access")) return null
        val user = data.users[claims["sub"].asString] ?: return null
        val room = data.rooms[claims["room"]?.asString ?: data.lastRoom[user.id]] ?: return null
        return user to room
    }

    /** Stores a MESSAGE and fans it out to the room (a muted user's only back to them). */
    private fun message(user: User, room: Room, payload: JsonObject): Map<String, Any?>? {
        if (user.id in room.banned || room.status != "OPENED") return null
        val m = data.addChat(room, user, payload["message"]?.asString ?: "", payload["type"]?.asString ?: "TEXT", payload["parentMessageId"]?.asString)
        hub.send(room.id, "MESSAGE", m, if (user.id in room.muted) user.id else null)
        return m
    }

    private fun recent(room: Room) = mapOf("messageId" to synchronized(room) { room.messages.lastOrNull()?.let(data::messageId) ?: "" })

    inner class Service : MessageServiceGrpc.MessageServiceImplBase() {

        override fun auth(request: Chat.AuthRequest, out: StreamObserver<Chat.AuthResponse>) {
            val (_, payload) = parse(request.message)
            val (user, room) = session(payload["token"]?.asString)
                ?: return out.onError(Status.UNAUTHENTICATED.withDescription("invalid token").asRuntimeException())
            val token = data.issue(user.id, "session", 3600, mapOf("room" to room.id))
            val auth = mapOf("type" to "AUTH", "token" to token,
                "user" to mapOf("nickname" to user.nickname, "profileImage" to data.img(user.avatar), "userId" to user.id, "userType" to user.type))
            out.onNext(Chat.AuthResponse.newBuilder().setPayload(gson.toJson(auth)).build())
            out.onCompleted()
        }

        override fun subscribe(out: StreamObserver<Chat.ChatMessageResponse>): StreamObserver<Chat.ChatMessageRequest> =
            object : StreamObserver<Chat.ChatMessageRequest> {
                var sub: ChatHub.Sub? = null

                override fun onNext(request: Chat.ChatMessageRequest) {
                    val (type, payload) = parse(request.payload)
                    val s = sub
                    when {
                        type == "CONNECT" || type == "AUTH" -> {
                            val (user, room) = session(payload["token"]?.asString) ?: run {
                                hub.reply(out, "ERROR", mapOf("code" to -1, "message" to "invalid token"))
                                return synchronized(out) { out.onCompleted() }
                            }
                            if (user.id in room.banned) return hub.reply(out, "BAN", emptyMap<String, Any>()).let { }
                            sub = ChatHub.Sub(room, user, out).also { hub.subs += it }
                            synchronized(room) { room.participants += user.id; room.peak = maxOf(room.peak, hub.active(room)) }
                            hub.reply(out, "WELCOME", mapOf("firstTime" to true, "metas" to emptyList<Any>(), "active" to hub.active(room), "like" to 0, "title" to room.title))
                            hub.count(room)
                        }
                        s == null -> hub.reply(out, "ERROR", mapOf("code" to -1, "message" to "not connected"))
                        type == "PING" -> hub.reply(out, "PONG", emptyMap<String, Any>())
                        type == "MESSAGE" -> message(s.user, s.room, payload)
                            ?: hub.reply(out, "ERROR", mapOf("code" to 0, "message" to "not allowed"))
                        type == "RECENT_MESSAGE_ID" -> hub.reply(out, "RECENT_MESSAGE_ID", recent(s.room))
                        type == "DISCONNECT" -> {
                            hub.leave(s)
                            hub.reply(out, "DISCONNECT", mapOf("code" to 0, "message" to "disconnected", "activeUserCount" to hub.active(s.room)))
                            synchronized(out) { runCatching { out.onCompleted() } }
                        }
                        else -> hub.reply(out, "ERROR", mapOf("code" to 0, "message" to "unknown type $type"))
                    }
                }

                override fun onError(t: Throwable) {
                    sub?.let { hub.leave(it) }
                }

                override fun onCompleted() {
                    sub?.let { hub.leave(it) }
                    synchronized(out) { runCatching { out.onCompleted() } }
                }
            }

        override fun message(request: Chat.ChatMessageRequest, out: StreamObserver<Chat.ChatMessageResponse>) {
            val (type, payload) = parse(request.payload)
            val (user, room) = session(AuthKey.KEY.get())
                ?: return out.onError(Status.UNAUTHENTICATED.withDescription("no session").asRuntimeException())
            val reply = when (type) {
                "MESSAGE" -> message(user, room, payload)?.let { hub.frame("ACK", mapOf("messageId" to data.messageId(it))) }
                    ?: hub.frame("ERROR", mapOf("code" to 0, "message" to "not allowed"))
                "RECENT_MESSAGE_ID" -> hub.frame("RECENT_MESSAGE_ID", recent(room))
                "PING" -> hub.frame("PONG", emptyMap<String, Any>())
                else -> hub.frame("ERROR", mapOf("code" to 0, "message" to "unknown type $type"))
            }
            out.onNext(reply)
            out.onCompleted()
        }
    }
}
