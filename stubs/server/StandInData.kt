// Stands in for the app's backend data: the in-memory state that the REST stand-in (RestServer) and
// the chat stand-in (ChatServer) share, with its seed (spaces, circles, rooms, messages...). Field
// names follow the app's sdk.core network/data and service/grpc/data classes.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sendbird.android.message.UserMessage
import com.sendbird.android.platform.SendbirdPlatform
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A server time as the app reads it: UTC, to the millisecond ("2026-12-16T12:00:22.704Z"). */
fun stamp(at: Instant = Instant.now()): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(at)

class StandInData {
    private val gson = Gson()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val seq = AtomicLong(1000)

    /** Origin of the REST server, for the image and file URLs it hands out (set by RestServer). */
    var origin = "http://127.0.0.1"

    /** The chat stand-in's subscribers, so REST actions reach the open streams. */
    val hub = ChatHub(this)

    fun nextId(prefix: String) = prefix + seq.incrementAndGet()
    fun now(): String = stamp()
    fun img(name: String) = "$origin/static/$name.png"

    // ---- users and tokens ----------------------------------------------------------------

    class User(val id: String, val nickname: String, val avatar: String, val type: String, val email: String)

    val users = linkedMapOf(
        "u1" to User("u1", "Mina", "u1", "USER", "mina@example.com"),
        "u2" to User("u2", "Jun", "u2", "USER", "jun@example.com"),
        "h1" to User("h1", "Aria", "h1", "STAR", "aria@example.com"),
        "h2" to User("h2", "Noel", "h2", "STAR", "noel@example.com"),
    )

    fun creator(u: User) = mapOf(
        "id" to u.id, "nickname" to u.nickname, "avatarImgPath" to img(u.avatar), "type" to u.type,
        "status" to "ACTIVE", "labels" to emptyList<String>(), "creatorType" to u.type
    )

    private val b64 = Base64.getUrlEncoder().withoutPadding()

    /** A JWT (HS256 with this server's key) for [userId], valid [ttlSeconds]. */
    fun issue(userId: String, typ: String, ttlSeconds: Long, extra: Map<String, Any> = emptyMap()): String {
        val head = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val now = Instant.now().epochSecond
        val claims = linkedMapOf<String, Any>("sub" to userId, "typ" to typ, "iat" to now, "exp" to now + ttlSeconds, "jti" to nextId("t")) + extra
        val body = b64.encodeToString(gson.toJson(claims).toByteArray())
        return "$head.$body.${sign("$head.$body")}"
    }

    private fun sign(text: String): String =
        b64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray()))

    /** The claims of a token this server issued and that has not expired, else null. */
    fun verify(token: String?, typ: String? = null): JsonObject? {
        val parts = token?.removePrefix("Bearer ")?.removePrefix("bearer ")?.trim()?.split('.') ?: return null
        if (parts.size != 3 || sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), JsonObject::class.java)
        if (claims["exp"].asLong <= Instant.now().epochSecond) return null
        if (typ != null && claims["typ"].asString != typ) return null
        if (claims["jti"].asString in revoked) return null
        if (typ == "refresh" && claims["jti"].asString.drop(1).toLong() < (loggedOut[claims["sub"].asString] ?: 0)) return null
        return claims
    }

    /** The user of a valid access token, else null. */
    fun userOf(token: String?): User? = verify(token, "access")?.let { users[it["sub"].asString] }

    val revoked = mutableSetOf<String>()
    /** By user: the id sequence at their last logout; their refresh tokens issued before it are void. */
    val loggedOut = mutableMapOf<String, Long>()

    /** A fresh access and refresh token pair for [userId]. */
    fun tokens(userId: String) = mapOf(
        "accessToken" to issue(userId, "access", 3600),
        "refreshToken" to issue(userId, "refresh", 30L * 24 * 3600),
        "email" to users.getValue(userId).email,
        "status" to "ACTIVE"
    )

    /** The Android app's version and minimum version that /api/app-version hands out (a test raises them). */
    var appVersion = "16.10.0"
    var minAppVersion = "1.0.0"

    /** House ads per slot (Constants.Ads) and the AdMob unit the ads answer names (a test changes them). */
    val adSlots = mutableMapOf("INTRO" to 2, "HOME" to 3, "SEARCH" to 2, "CLOSE_POPUP" to 2)
    var googleAdMobId: String? = null

    val marketing = mutableMapOf<String, MutableMap<String, Any>>()
    val pushDevices = mutableMapOf<String, MutableMap<String, Any>>()
    val orders = mutableListOf<JsonObject>()
    val logs = mutableListOf<JsonObject>()

    // ---- spaces (stages) --------------------------------------------------------------------

    /** [stickerStore]: the stage sells stickers, so the stickers answer offers its store. */
    class Space(val spaceId: String, val title: String, val description: String, val stickerStore: Boolean = false) {
        /** Origin the stage is served at (set by RestServer). */
        var origin = ""
        /** host:port of its https origin: search hands out bare domains, the app puts https:// before them. */
        var domain = ""
    }

    val spaces = listOf(
        Space("aurora", "Aurora Stage", "Official fan stage of Aurora", stickerStore = true),
        Space("harbor", "Blue Harbor", "Blue Harbor community and live rooms"),
        Space("cosmo", "Cosmo Choir", "Cosmo Choir official stage"),
        Space("dawn", "Dawn Riders", "Dawn Riders fan stage"),
    )

    fun searchSpaces(q: String, size: Int?) = mapOf(
        "uuid" to nextId("search-"),
        "items" to spaces.filter { q.isNotBlank() && (it.title.contains(q, true) || it.description.contains(q, true) || it.spaceId.contains(q, true)) }
            .take(size ?: Int.MAX_VALUE)
            .map { mapOf("domain" to it.domain, "faviconImgPath" to img("fav-" + it.spaceId), "ogTagImgPath" to img("og-" + it.spaceId), "spaceId" to it.spaceId, "title" to it.title, "description" to it.description) }
    )

    // ---- circles and rooms ----------------------------------------------------------------

    class Circle(val id: String, val title: String, val host: User, val spaceId: String) {
        var subscribed = true
        val notices = mutableListOf<MutableMap<String, Any?>>()
    }

    class Room(val id: String, val circle: Circle, var title: String, var mode: String) {
        var status = "OPENED"
        /** A colour, as the app parses it (the room background, the room menu's swatch). */
        var theme: String? = "#654BFF"
        var showParticipantCount = true
        var liveScreenOrientationType: String? = "PORTRAIT"
        var liveMute: List<String> = emptyList()
        var lastModeChangedAt: String = stamp()
        val createdAt: String = stamp()
        var finishedAt: String? = null
        var live = false
        val participants = mutableSetOf<String>()
        var peak = 0
        val messages = mutableListOf<Map<String, Any?>>()
        val muted = mutableSetOf<String>()
        val banned = mutableSetOf<String>()
        /** Messages reported (hidden) by a user: messageId, the sender's userId, by. */
        val reports = mutableListOf<Map<String, String?>>()
        val asks = mutableListOf<Ask>()
    }

    class Ask(val id: String, val title: String, val minutes: String) {
        /** The app's values: STARTED while it runs, FINISHED once finished or closed. */
        var status = "STARTED"
        /** ANSWERING while the host has the question list open. */
        var actionStatus: String? = null
        val startedAt: String = stamp()
        var finishedAt: String? = null
        /** The answer the host last gave, shown to the room (FireStoreAskData.Answer's fields). */
        var answer: Map<String, Any?>? = null
        var imagePath: String? = null
        val finishAt: String = stamp(Instant.now().plusSeconds(minutes.toLongOrNull()?.times(60) ?: 600))
        val questions = mutableListOf<MutableMap<String, Any?>>()
    }

    val circles = linkedMapOf<String, Circle>()
    /** The room each user last entered or made, by user id. */
    val lastRoom = mutableMapOf<String, String>()
    val rooms = linkedMapOf<String, Room>()

    // ---- private messages (offline rooms) --------------------------------------------------

    val pm = mutableListOf<MutableMap<String, Any?>>()
    val pmNicknames = mutableMapOf<String, Pair<Boolean, String>>()
    val pmThemes = mutableMapOf<String, Map<String, Any?>>()
    val pmMutedUsers = mutableSetOf<String>()
    /** The rooms that ask a fan to confirm a message to the star (once a day). */
    val pmSendConfirmRooms = mutableSetOf<String>()

    // ---- uploads -----------------------------------------------------------------------------

    class Upload(val contentType: String) {
        var bytes: ByteArray? = null
    }

    val uploads = linkedMapOf<String, Upload>()

    /** Lays out the seed; RestServer calls it once [origin] is known. */
    fun seed() {
        val h1 = users.getValue("h1")
        val h2 = users.getValue("h2")
        val c1 = Circle("101", "Aria's Circle", h1, "aurora")
        val c2 = Circle("102", "Noel's Circle", h2, "harbor")
        val c3 = Circle("103", "Choir Room", h2, "cosmo").also { it.subscribed = false }
        listOf(c1, c2, c3).forEach { circles[it.id] = it }
        c1.notices += mutableMapOf("id" to "n1", "number" to 1, "content" to "<p>Welcome to <b>Aria's</b> private room!</p>", "pinnedAt" to now(), "publishedAt" to now())
        c1.notices += mutableMapOf("id" to "n2", "number" to 2, "content" to "Live on Friday at 8 pm.", "pinnedAt" to null, "publishedAt" to now())
        val r1 = Room("r1", c1, "Friday talk", "CHAT")
        val r2 = Room("r2", c2, "Harbor live", "LIVE").also { it.live = true }
        val r0 = Room("r0", c1, "Last week's talk", "CHAT").also { it.status = "FINISHED"; it.finishedAt = now() }
        listOf(r1, r2, r0).forEach { rooms[it.id] = it }
        addChat(r1, h1, "Hello everyone!")
        addChat(r1, users.getValue("u2"), "Hi Aria!")
        addChat(r1, h1, "Thanks for coming tonight.")
        addChat(r0, h1, "See you next week.")
        addChat(r2, h2, "We are live!")
        // the pop of the finished room r0 in the private room of its circle
        addPm("101", h1, "PRIVATE_MESSAGE_POP_ITEM", null, null).also { it["roomId"] = r0.id; it["roomTitle"] = r0.title }
        addPm("101", h1, "PRIVATE_MESSAGE_TEXT", "Good morning from Aria", null)
        addPm("101", h1, "PRIVATE_MESSAGE_TEXT", "Rehearsal went well today.", null)
        addPm("101", users.getValue("u1"), "PRIVATE_MESSAGE_TEXT", "Can't wait for the show!", null)
        addPm("102", h2, "PRIVATE_MESSAGE_TEXT", "Hello from Noel", null)
        addPm("102", h2, "PRIVATE_MESSAGE_IMAGE", null, mapOf("path" to img("pm-photo"), "contentType" to "image/png", "width" to 64, "height" to 64))
        seedSendbirdChat()
        seedSendbirdLive()
    }

    // ---- live platforms (IVS or Sendbird Live) --------------------------------------------------

    /** The platform of a circle's lives (roomLivePlatformType), by circle id; IVS unless named. */
    val circleLivePlatform = mutableMapOf<String, String>()

    /** A room's live as its host made it: the platform and, on Sendbird Live, the host's event id. */
    class RoomLive(val platformType: String, val eventId: String?)

    val roomLives = mutableMapOf<String, RoomLive>()

    fun livePlatform(ci: Circle) = circleLivePlatform[ci.id] ?: "IVS"
    fun liveOf(r: Room) = roomLives[r.id] ?: RoomLive(livePlatform(r.circle), null)

    /**
     * Keeps the live platform and Sendbird event id a room was made (or turned live) with: a Sendbird
     * room in LIVE mode is live at once, as the app makes it only once its event started.
     */
    fun setLive(r: Room, platformType: String?, eventId: String?) {
        val platform = platformType?.ifBlank { null } ?: livePlatform(r.circle)
        roomLives[r.id] = RoomLive(platform, eventId.takeIf { platform != "IVS" })
        if (r.mode == "LIVE" && platform != "IVS" && eventId != null) r.live = true
    }

    /** Noel's studio on the Dawn Riders stage, whose lives are Sendbird Live. */
    private fun seedSendbirdLive() {
        val studio = Circle("105", "Noel's Studio", users.getValue("h2"), "dawn")
        circles[studio.id] = studio
        circleLivePlatform[studio.id] = "SENDBIRD"
        addPm(studio.id, studio.host, "PRIVATE_MESSAGE_TEXT", "Live from the studio tonight", null)
    }

    /** Stores a chat message in [room] and returns its MessageData frame payload. */
    fun addChat(room: Room, u: User, text: String, type: String = "TEXT", parentId: String? = null): Map<String, Any?> {
        val parent = parentId?.let { id -> room.messages.firstOrNull { (it["message"] as Map<*, *>)["messageId"] == id } }
        val m = mapOf(
            "actor" to mapOf("userId" to u.id, "userType" to u.type, "nickname" to u.nickname, "profileImage" to img(u.avatar), "creator" to (u == room.circle.host)),
            "message" to mapOf("type" to type, "messageId" to nextId(""), "messageAt" to now(), "message" to text, "parentMessage" to parent),
            "muted" to (u.id in room.muted)
        )
        synchronized(room) { room.messages += m }
        return m
    }

    fun messageId(m: Map<String, Any?>) = (m["message"] as Map<*, *>)["messageId"] as String

    /** Stores a private message of [circleId] and returns it (CirclePrivateMessageItem shape). */
    fun addPm(circleId: String, u: User, type: String, text: String?, image: Map<String, Any?>?, extra: JsonObject? = null): MutableMap<String, Any?> {
        val id = nextId("pm")
        val m = mutableMapOf<String, Any?>(
            "id" to id, "pivotId" to id, "roomId" to "offline-$circleId", "circleId" to circleId,
            "user" to creator(u), "type" to type, "message" to text,
            // a sticker with text shows in the sticker row, which reads its text too
            "customType" to if (type == "PRIVATE_MESSAGE_TEXT_EMOTICON") "PRIVATE_MESSAGE_EMOTICON" else type,
            "writtenAt" to now(), "hidden" to false, "image" to image, "threadCount" to 0,
            "languageCode" to "en"
        )
        extra?.entrySet()?.forEach { (k, v) -> if (k !in m || m[k] == null) m[k] = gson.fromJson(v, Any::class.java) }
        // the keys of the app's send (ConstantsImp): audioPath, videoPath(+videoPreset), stickerItemId;
        // media durations in milliseconds
        fun media(path: Any?) = mapOf("id" to nextId("v"), "preset" to m["videoPreset"], "status" to "COMPLETE", "duration" to 10_000,
            "thumbnailPaths" to listOf(img("thumb-pm")), "thumbnail" to image, "path" to path)
        m["audioPath"]?.let { m["audio"] = media(it) }
        m["videoPath"]?.let { m["video"] = media(it) }
        (m["stickerItemId"] as? String)?.let { id ->
            m["emoticonPath"] = mapOf("id" to id, "tabId" to id.substringBefore('-'), "img" to img("st-$id"), "webp" to null)
        }
        val replyTo = m["replyToMessageId"] as? String
        if (replyTo != null) pm.firstOrNull { it["id"] == replyTo }?.let {
            it["threadCount"] = (it["threadCount"] as Int) + 1
            m["replyTo"] = mapOf("id" to it["id"], "message" to it["message"], "user" to it["user"])
        }
        synchronized(pm) { pm += m }
        return m
    }

    fun pmOf(circleId: String) = synchronized(pm) { pm.filter { it["circleId"] == circleId } }

    // ---- Sendbird chat rooms -----------------------------------------------------------------

    /** Rooms whose chat is a Sendbird open channel (its url the room's chat id), not the BMF gRPC chat. */
    val sendbirdChatRooms = mutableSetOf<String>()

    /** The chat platform of [room], as the app reads it (chat.platformType). */
    fun chatPlatform(room: Room) = if (room.id in sendbirdChatRooms) "SENDBIRD_OPEN" else "BMF"

    /** A Sendbird session token for [u], issued by the Sendbird service (which then knows the user). */
    fun sendbirdToken(u: User) = SendbirdPlatform.issueSessionToken(u.id, u.nickname, img(u.avatar), mapOf("type" to u.type))

    /** Posts [text] into the Sendbird channel of [room] as [u], one of the room's other phones; the message stored. */
    fun sendbirdPost(room: Room, u: User, text: String): UserMessage? {
        sendbirdToken(u)
        return SendbirdPlatform.sendMessage("chat-" + room.id, u.id, text)
    }

    /** A circle of Aria's whose room "sb1" chats on Sendbird, its star the operator, with earlier messages. */
    private fun seedSendbirdChat() {
        val h1 = users.getValue("h1")
        val circle = Circle("104", "Dawn Talk", h1, "dawn").also { circles[it.id] = it }
        val room = Room("sb1", circle, "Morning talk", "CHAT").also { rooms[it.id] = it }
        sendbirdChatRooms += room.id
        sendbirdToken(h1)
        SendbirdPlatform.createOpenChannel("chat-" + room.id, room.title, listOf(h1.id))
        sendbirdPost(room, h1, "Good morning, riders!")
        sendbirdPost(room, users.getValue("u1"), "Morning Aria!")
        sendbirdPost(room, h1, "Today we talk about the tour.")
    }
}
