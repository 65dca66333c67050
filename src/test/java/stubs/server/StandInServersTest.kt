package stubs.server

import android.app.Application
import com.elrivan.bstage.sdk.core.common.HostSettings
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.sdk.core.network.data.SearchResponseDataItem
import com.elrivan.bstage.sdk.core.service.grpc.data.AuthData
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.WelcomeData
import com.elrivan.chat.api.grpc.Chat
import com.elrivan.chat.api.grpc.MessageServiceGrpc
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.grpc.ManagedChannelBuilder
import io.grpc.stub.StreamObserver
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One REST and one chat round trip against the stand-in servers, on the hosts the settings
 * (HostSettings) give, read into the app's own data classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInServersTest {
    private val gson = Gson()

    private fun get(url: String): String = (URL(url).openConnection() as java.net.HttpURLConnection).run {
        inputStream.use { it.readBytes().decodeToString() }
    }

    private fun post(url: String, body: String): String = (URL(url).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun restAndChatRoundTrips() {
        val servers = StandInServers.start()
        try {
            servers.applySystemProperties()

            // REST: search over TLS on the base the settings give filters the spaces it holds
            val base = HostSettings.apiBase("https://api.example/")
            assertTrue(URL(base).openConnection() is HttpsURLConnection)
            val found = gson.fromJson(get(base + "svc/api/v2/app/spaces/search?q=harbor&appBundleId=x"), SearchResponseDataItem::class.java)
            assertEquals(listOf("harbor"), found.items!!.map { it.spaceId })

            // chat: enter the room (REST gives the chat token), auth, subscribe, send, receive
            val stage = servers.stages.getValue("aurora") + "/svc/live-streaming/mapi/v2/circle/rooms/r1"
            val token = gson.fromJson(post("$stage/entrance", "{}"), JsonObject::class.java)["chat"].asJsonObject["token"].asString
            val channel = ManagedChannelBuilder.forAddress(HostSettings.chatHost("chat-rpc.service.example"), HostSettings.chatPort(443))
                .useTransportSecurity().build()
            val frames = LinkedBlockingQueue<String>()
            val stub = MessageServiceGrpc.newStub(channel)
            stub.auth(Chat.AuthRequest.newBuilder().setMessage(gson.toJson(mapOf("type" to "AUTH", "payload" to mapOf("token" to token)))).build(),
                object : StreamObserver<Chat.AuthResponse> {
                    override fun onNext(value: Chat.AuthResponse) { frames.put(value.payload) }
                    override fun onError(t: Throwable) { frames.put("error $t") }
                    override fun onCompleted() {}
                })
            val auth = gson.fromJson(frames.poll(20, TimeUnit.SECONDS), AuthData::class.java)
            assertEquals("u1", auth.user.userId)
            val up = stub.subscribe(object : StreamObserver<Chat.ChatMessageResponse> {
                override fun onNext(value: Chat.ChatMessageResponse) { frames.put(value.payload) }
                override fun onError(t: Throwable) { frames.put("""{"type":"error"}""") }
                override fun onCompleted() {}
            })
            fun send(type: String, payload: Any?) = up.onNext(Chat.ChatMessageRequest.newBuilder().setPayload(gson.toJson(mapOf("type" to type, "payload" to payload))).build())
            fun next(type: String): JsonObject {
                while (true) {
                    val f = gson.fromJson(frames.poll(20, TimeUnit.SECONDS), JsonObject::class.java)
                    if (f["type"].asString == type) return f["payload"].asJsonObject
                }
            }
            send("CONNECT", mapOf("token" to auth.token))
            assertEquals("Friday talk", gson.fromJson(next("WELCOME"), WelcomeData::class.java).title)
            send("MESSAGE", mapOf("type" to "TEXT", "message" to "hello from the test"))
            val message = gson.fromJson(next("MESSAGE"), MessageData::class.java)
            assertEquals("hello from the test", message.message.message)
            assertEquals("Mina", message.actor.nickname)
            // the message is stored: the room's chat history over REST has it first
            val history = gson.fromJson(get("$stage/chats/messages?userType=ALL&direction=DESC&pageSize=5"), BmfChatMessagesData::class.java)
            assertEquals(message.message.messageId, history.messages!!.first().message.messageId)
            send("DISCONNECT", null)
            assertEquals(0, next("DISCONNECT")["activeUserCount"].asInt)
            channel.shutdownNow()
        } finally {
            servers.stop()
        }
    }
}
