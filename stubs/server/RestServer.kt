// Stands in for the app's REST backend (sdk.core RestApiService): the
// global endpoints (config, ads, home, auth, terms...), each stage's origin (/api/app, circles,
// private messages, uploads, stickers, shop) and the activity log, on 127.0.0.1, over StandInData.
// Plain JDK HTTP server; JSON with Gson.
package stubs.server

import com.elrivan.bstage.browser.ui.base.BaseViewModel.ErrorType
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sendbird.android.platform.SendbirdPlatform
import com.sendbird.live.SendbirdLive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.SSLContext
import stubs.server.StandInData.Room
import stubs.server.StandInData.User

/** The live-streaming service prefix of the stage endpoints. */
private const val L = "/svc/live-streaming/mapi/v2"

class RestServer(private val data: StandInData, private val ssl: SSLContext) {

    /** The paths of the global and account endpoints, as ApiConstantsImpl builds them. */
    object Paths {
        const val CONFIG = "/api/config"
        const val APP_VERSION = "/api/app-version"
        const val SPLASH_AD = "/api/ads/splash"
        const val ADS = "/api/ads"
        const val HOME_TUTORIAL = "/api/home/tutorial"
        const val HOME_POPUP = "/api/home/popup"
        const val REMOTE_CONFIG = "/api/remote-config"
        const val AUTH_REFRESH = "/api/auth/refresh"
        const val AUTH_MY = "/api/auth/my"
        const val MARKETING = "/api/auth/marketing"
        const val LOGOUT = "/api/auth/logout"
        const val TERMS = "/api/my/terms"
        const val PUSH_CONNECT = "/api/push/connect"
        const val PUSH_DISCONNECT = "/api/push/disconnect"

        /** This server's own: the config hands them out. */
        const val HOME = "/api/home"
        const val EMOTICONS = "/api/emoticons"

        /** Web pages of the account host (login, delete account, logout, notifications, terms...). */
        const val PAGES = "/(login|account/delete|logout|notification|terms/.*|privacy|sticker/store)"
    }

    private val gson = Gson()
    private val servers = mutableListOf<HttpServer>()
    private val stageByPort = mutableMapOf<Int, StandInData.Space>()
    /** http origin of the server's files (images, uploads). */
    lateinit var filesBase: String
    /** The REST base (https: the code reaches its account host as https://host). */
    lateinit var base: String
    val stageOrigins = linkedMapOf<String, String>()

    fun start(port: Int) {
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "standin-rest").apply { isDaemon = true } }
        fun bind(server: HttpServer) = server.also {
            it.createContext("/") { ex -> handle(ex) }
            it.executor = pool
            it.start()
            servers += it
        }
        val main = bind(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))
        filesBase = "http://127.0.0.1:${main.address.port}/"
        data.origin = filesBase.removeSuffix("/")
        data.seed()
        data.rooms.values.forEach(::syncRoom)
        val https = bind(HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { httpsConfigurator = HttpsConfigurator(ssl) })
        base = "https://127.0.0.1:${https.address.port}/"
        // each stage has its own origin (a port), as the app tells stages apart by origin
        data.spaces.forEach { space ->
            val s = bind(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
            space.origin = "http://127.0.0.1:${s.address.port}"
            stageByPort[s.address.port] = space
            stageOrigins[space.spaceId] = space.origin
            val secure = bind(HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { httpsConfigurator = HttpsConfigurator(ssl) })
            space.domain = "127.0.0.1:${secure.address.port}"
            stageByPort[secure.address.port] = space
        }
    }

    fun stop() = servers.forEach { it.stop(0) }

    // ---- plumbing ----------------------------------------------------------------------------

    class Call(val ex: HttpExchange, val m: MatchResult, val body: ByteArray) {
        val query: Map<String, List<String>> = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .groupBy({ URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") })

        fun q(name: String): String? = query[name]?.firstOrNull()
        fun g(i: Int): String = m.groupValues[i]
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        val json: JsonObject by lazy { runCatching { Gson().fromJson(String(body), JsonObject::class.java) }.getOrNull() ?: JsonObject() }
        fun str(key: String): String? = json[key]?.takeIf { it.isJsonPrimitive }?.asString
    }

    class Reply(val status: Int, val body: Any?, val type: String = "application/json; charset=utf-8")

    private class Route(val method: String, val regex: Regex, val fn: (Call) -> Any?)

    private val routes = mutableListOf<Route>()
    private fun on(method: String, path: String, fn: (Call) -> Any?) {
        routes += Route(method, Regex(path.replace("{}", "([^/]+)")), fn)
    }

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val path = ex.requestURI.path
            val route = routes.firstNotNullOfOrNull { r -> if (r.method == ex.requestMethod) r.regex.matchEntire(path)?.let { r to it } else null }
            val result = if (route == null) error(404, ErrorType.UNKNOWN, "NOT_FOUND $path")
            else route.first.fn(Call(ex, route.second, body))
            val reply = result as? Reply ?: Reply(200, result)
            println("[rest stand-in] ${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
            val bytes = when (val b = reply.body) {
                null -> ByteArray(0)
                is ByteArray -> b
                is String -> b.toByteArray()
                else -> gson.toJson(b).toByteArray()
            }
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            val bytes = gson.toJson(mapOf("code" to ErrorType.UNKNOWN.code, "message" to e.toString())).toByteArray()
            runCatching { ex.sendResponseHeaders(500, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
        } finally {
            ex.close()
        }
    }

    /** An error as the app reads it (ApiResultKt): the code of the app's error type, and a message. */
    private fun error(status: Int, type: ErrorType, message: String) = Reply(status, mapOf("code" to type.code, "message" to message))
    private fun unauthorized() = error(401, ErrorType.UNKNOWN, "UNAUTHORIZED")
    private fun notFound() = error(404, ErrorType.UNKNOWN, "NOT_FOUND")
    private fun noRoom() = error(404, ErrorType.INVALID_CIRCLE_ID, "NO_ROOM")
    private fun text(s: String) = Reply(200, s, "text/plain; charset=utf-8")

    /** The caller: the user of a valid bearer token, else null (a call that needs one answers 401). */
    private fun me(c: Call): User? = data.userOf(c.header("Authorization"))

    private fun page(all: List<Map<String, Any?>>, idKey: (Map<String, Any?>) -> String, pivot: String?, direction: String?, size: Int): Map<String, Any?> {
        val asc = direction.equals("ASC", true)
        val ordered = if (asc) all else all.reversed()
        val start = if (pivot.isNullOrEmpty()) 0 else ordered.indexOfFirst { idKey(it) == pivot }.let { if (it < 0) 0 else it + 1 }
        val items = ordered.drop(start).take(size)
        val last = start + items.size >= ordered.size
        return linkedMapOf(
            "size" to size, "number" to start / maxOf(size, 1), "numberOfElements" to items.size,
            "isFirst" to (start == 0), "isLast" to last, "items" to items,
            "nextId" to if (last) null else items.lastOrNull()?.let(idKey),
            "previousId" to items.firstOrNull()?.let(idKey),
        )
    }

    // ---- global endpoints ------------------------------------------------------------------

    private fun homeText(s: String) = mapOf("en" to s, "ko" to s, "ja" to s, "es" to s, "zh-CN" to s, "zh-TW" to s)

    private fun homeItem(space: StandInData.Space, viewType: String) = mapOf(
        "desc" to homeText(space.description), "images" to mapOf("thumbnail" to data.img("thumb-" + space.spaceId), "favicon" to data.img("fav-" + space.spaceId)),
        "stageId" to space.spaceId, "title" to homeText(space.title), "url" to space.origin, "isRandom" to false,
        "viewType" to viewType, "thumbnailRatio" to "R1280X610", "propertyType" to "ALL", "ad" to false, "useExternalBrowser" to false, "items" to null
    )

    init {
        on("GET", Paths.CONFIG) {
            mapOf("api" to mapOf("home" to Paths.HOME, "emoticon" to data.origin + Paths.EMOTICONS, "countries" to emptyMap<String, String>()),
                "apiBasePath" to data.origin, "phase" to "real")
        }
        on("GET", Paths.APP_VERSION) {
            val v = mapOf("circle" to "1.0.0", "circle-create" to "1.0.0", "circle-history" to "1.0.0", "circle-list" to "1.0.0", "translate" to "1.0.0",
                "native" to mapOf("minVersion" to data.minAppVersion, "version" to data.appVersion, "circle" to "1.0.0", "offline-room" to "1.0.0"))
            mapOf("android" to v, "ios" to v)
        }
        on("GET", Paths.SPLASH_AD) {
            mapOf("exposedMillis" to 1500, "random" to false, "items" to listOf(
                mapOf("url" to data.img("splash-1"), "ad" to false, "adId" to null),
                mapOf("url" to data.img("splash-2"), "ad" to true, "adId" to "ad-splash-2")))
        }
        on("GET", Paths.ADS) { c ->
            val slot = c.q("slotId") ?: "DEFAULT"
            val n = data.adSlots[slot] ?: 1
            mapOf("googleAdMobId" to data.googleAdMobId, "ads" to (1..n).map { i ->
                mapOf("clickUrl" to data.spaces[i % data.spaces.size].origin, "externalLink" to false, "id" to "$slot-$i", "image" to data.img("ad-$slot-$i"), "backgroundColor" to "#FFFFFF")
            })
        }
        on("GET", Paths.HOME) {
            val my = mapOf("isRandom" to false, "items" to null, "category" to null, "limit" to 10, "title" to homeText("My Stage"), "type" to "mystage")
            val banner = mapOf("isRandom" to false, "limit" to 5, "title" to homeText("Featured"), "type" to "banner", "viewType" to "ROLL",
                "items" to data.spaces.take(3).map { homeItem(it, "banner") }, "category" to null)
            val cards = mapOf("isRandom" to false, "limit" to 10, "title" to homeText("Stages"), "type" to "card", "propertyType" to "TITLE_IMAGE",
                "items" to data.spaces.map { homeItem(it, "card") }, "category" to null)
            val list = mapOf("isRandom" to false, "limit" to 10, "title" to homeText("New"), "type" to "list", "viewType" to "LIST",
                "items" to data.spaces.reversed().map { homeItem(it, "list") }, "category" to null)
            mapOf("id" to "home", "sections" to listOf(my, banner, cards, list))
        }
        on("GET", Paths.HOME_TUTORIAL) {
            mapOf("version" to 1, "isRandom" to false, "items" to (1..3).map { i ->
                mapOf("ko" to data.img("tutorial-$i"), "en" to data.img("tutorial-$i"), "visible" to true, "url" to null, "useExternalBrowser" to false, "ad" to false, "adid" to null)
            })
        }
        on("GET", Paths.HOME_POPUP) {
            mapOf("random" to false, "banners" to data.spaces.take(2).map {
                mapOf("clickUrl" to it.origin, "externalLink" to false, "id" to "popup-" + it.spaceId, "image" to data.img("popup-" + it.spaceId), "spaceId" to it.spaceId, "type" to "STAGE")
            })
        }
        on("GET", Paths.EMOTICONS) {
            val items = (1..4).map { mapOf("id" to "e$it", "index" to it, "resource" to mapOf("id" to "e$it", "tabId" to "g1", "img" to data.img("emo-$it"), "webp" to null)) }
            mapOf("defaultEmoticon" to items[0], "version" to 1,
                "emoticonGroups" to listOf(mapOf("id" to "g1", "index" to 0, "tabImg" to data.img("emo-tab"), "emoticons" to items)))
        }
        on("GET", Paths.REMOTE_CONFIG) {
            // the keys the app reads from the remote config (ConstantsImp): the circle's pop theme colours
            mapOf("pop_theme_colors" to listOf("#654BFF", "#FF5A7A", "#22B8CF", "#F5A623"))
        }
        on("GET", "/static/([^/]+)\\.png") { c -> Reply(200, png(c.g(1)), "image/png") }

        // ---- account (any origin) ----
        on("POST", Paths.AUTH_REFRESH) { c ->
            val claims = data.verify(c.str("refreshToken"), "refresh") ?: return@on unauthorized()
            data.revoked += claims["jti"].asString
            data.tokens(claims["sub"].asString)
        }
        on("GET", Paths.AUTH_MY) { c ->
            val u = data.userOf(c.header("Authorization")) ?: return@on unauthorized()
            mapOf("avatarImgPath" to data.img(u.avatar), "email" to u.email, "id" to u.id, "nickname" to u.nickname)
        }
        on("GET", Paths.MARKETING) { c ->
            val u = data.userOf(c.header("Authorization")) ?: return@on unauthorized()
            data.marketing.getOrPut(u.id) { mutableMapOf("createdAt" to data.now(), "marketingAgreement" to false, "updatedAt" to data.now()) }
        }
        on("POST", Paths.MARKETING) { c ->
            val u = data.userOf(c.header("Authorization")) ?: return@on unauthorized()
            val m = data.marketing.getOrPut(u.id) { mutableMapOf("createdAt" to data.now()) }
            m["marketingAgreement"] = c.str("marketingAgreement").toBoolean()
            m["updatedAt"] = data.now()
            m
        }
        on("POST", Paths.LOGOUT) { c ->
            val claims = data.verify(c.header("Authorization"), "access") ?: return@on unauthorized()
            // The session ends: the user's refresh tokens so far are void. The access token runs to its
            // expiry: the app sends its push disconnect with it right after the logout.
            data.loggedOut[claims["sub"].asString] = data.nextId("").toLong()
            text("OK")
        }
        on("GET", Paths.TERMS) { c ->
            val lang = c.header("x-bmf-language") ?: "en"
            mapOf(lang to listOf(
                mapOf("id" to "t1", "required" to true, "title" to "Terms of Service", "type" to "TERMS_OF_SERVICE", "useContent" to true, "useSignupAgreement" to true),
                mapOf("id" to "t2", "required" to true, "title" to "Privacy Policy", "type" to "USER_PRIVACY_POLICY", "useContent" to true, "useSignupAgreement" to true),
                mapOf("id" to "t3", "required" to false, "title" to "Marketing", "type" to "MARKETING", "useContent" to true, "useSignupAgreement" to false)))
        }
        on("PUT", Paths.PUSH_CONNECT) { c ->
            val u = data.userOf(c.header("Authorization")) ?: return@on unauthorized()
            data.pushDevices.getOrPut(u.id + ":" + c.q("pushToken")) {
                mutableMapOf<String, Any>("createdAt" to data.now(), "deviceId" to data.nextId("d"), "deviceInfo" to "android", "id" to data.nextId("p"), "token" to (c.q("pushToken") ?: ""), "userId" to u.id)
            }.also { it["updatedAt"] = data.now() }
        }
        on("DELETE", Paths.PUSH_DISCONNECT) { c ->
            val u = data.userOf(c.header("Authorization")) ?: return@on unauthorized()
            val removed = data.pushDevices.keys.filter { it.startsWith(u.id + ":") }.onEach { data.pushDevices.remove(it) }
            mapOf("removed" to removed.size)
        }
        on("GET", "/svc/api/v2/app/spaces/search") { c -> data.searchSpaces(c.q("q") ?: "", c.q("size")?.toIntOrNull()) }
        on("POST", "/log/.*") { c -> synchronized(data.logs) { data.logs += c.json }; text("OK") }
        on("POST", "/logs/.*") { c -> synchronized(data.logs) { data.logs += c.json }; text("OK") }
        on("GET", Paths.PAGES) { c -> Reply(200, "<html><body><h1>${c.g(1)}</h1></body></html>", "text/html; charset=utf-8") }
        on("GET", "/log/entries") { synchronized(data.logs) { data.logs.toList() } }

        // ---- stage origin ----
        on("GET", "/api/app") { c ->
            val space = stageByPort[c.ex.localAddress.port] ?: return@on mapOf("stageId" to "", "thumbnail" to "", "title" to "")
            mapOf("stageId" to space.spaceId, "thumbnail" to data.img("thumb-" + space.spaceId), "title" to space.title)
        }
        on("GET", "/") { c -> Reply(200, "<html><body><h1>${stageByPort[c.ex.localAddress.port]?.title ?: "Stand-in"}</h1></body></html>", "text/html; charset=utf-8") }
        on("POST", "/svc/shop/api/v1/payment/confirm/playstore") { c ->
            val u = data.userOf(c.header("Authorization")) ?: return@on unauthorized()
            val order = c.json.deepCopy().apply { addProperty("userId", u.id); addProperty("shopId", c.header("x-bmf-shop-id")); addProperty("status", "CONFIRMED") }
            synchronized(data.orders) { data.orders += order }
            order
        }
        on("GET", "/svc/sticker/api/v1/stickers") { c ->
            fun sticker(id: String, name: String) = mapOf("aniMainImage" to data.img("st-$id"), "mainImage" to data.img("st-$id"), "name" to name, "servicePlans" to "FREE",
                "stickerId" to id, "tabImage" to data.img("st-tab-$id"), "type" to "STATIC",
                "items" to (1..4).map { mapOf("aniImagePath" to null, "imagePath" to data.img("st-$id-$it"), "stickerItemId" to "$id-$it", "type" to "STATIC") })
            mapOf("items" to listOf(sticker("s1", "Hello"), sticker("s2", "Cheer")), "hiddenItems" to listOf(sticker("s3", "Old")),
                "showStore" to (stageByPort[c.ex.localAddress.port]?.stickerStore == true))
        }
        uploads()
        circles()
        rooms()
        privateMessages()
    }

    // ---- uploads --------------------------------------------------------------------------

    private fun uploads() {
        on("GET", "/svc/space/api/v1/(presigned-url|images)") { c ->
            val key = data.nextId("f") + "-" + (c.q("fileName") ?: "file")
            data.uploads[key] = StandInData.Upload(c.q("contentType") ?: "application/octet-stream")
            mapOf("url" to "${data.origin}/upload/$key", "cdnUrl" to "${data.origin}/cdn/$key", "contentType" to data.uploads.getValue(key).contentType,
                "contentLength" to (c.q("contentLength")?.toLongOrNull() ?: 0L), "contentMd5" to (c.q("contentMd5") ?: ""))
        }
        on("PUT", "/upload/{}") { c ->
            val up = data.uploads[c.g(1)] ?: return@on notFound()
            // Like a storage server, a Content-MD5 that is not the Base64 MD5 of the body is refused.
            val md5 = c.header("Content-MD5")
            if (md5 != null && md5 != Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(c.body))) return@on error(400, ErrorType.UNKNOWN, "BAD_DIGEST")
            up.bytes = c.body
            text("")
        }
        on("GET", "/svc/space/api/v1/(presigned-url|images)/status") { c ->
            val key = c.q("url")?.substringAfterLast('/')
            mapOf("errorCode" to null, "exception" to null, "exists" to (data.uploads[key]?.bytes != null))
        }
        on("GET", "/(cdn|upload)/{}") { c ->
            val up = data.uploads[c.g(2)] ?: return@on notFound()
            Reply(200, up.bytes ?: return@on notFound(), up.contentType)
        }
    }

    // ---- circles ------------------------------------------------------------------------------

    private fun chat(r: Room, u: User?) = linkedMapOf(
        "id" to "chat-" + r.id, "platformType" to data.chatPlatform(r), "status" to if (r.status == "OPENED") "OPENED" else "CLOSED", "host" to (u == r.circle.host),
        "token" to u?.let { if (r.id in data.sendbirdChatRooms) data.sendbirdToken(it) else data.issue(it.id, "chat", 3600, mapOf("room" to r.id)) },
        "userId" to u?.id, "appId" to if (r.id in data.sendbirdChatRooms) SendbirdPlatform.APP_ID else null
    )

    private fun live(r: Room) = mapOf("id" to (data.liveOf(r).eventId ?: "live-" + r.id), "platformType" to data.liveOf(r).platformType, "status" to if (r.live) "ON_AIR" else "READY", "mute" to r.liveMute,
        "transmissionUrl" to "rtmps://127.0.0.1/app", "token" to "key-" + r.id, "playbackUrl" to "${data.origin}/cdn/live-${r.id}.m3u8")

    /** Room info (CircleRoomInfoResponseData; also the circle base reply, with a chat token). */
    private fun roomInfo(r: Room, u: User? = null) = linkedMapOf(
        "chat" to chat(r, u), "creatorId" to r.circle.host.id, "creatorType" to "STAR", "creator" to data.creator(r.circle.host),
        "hostUsers" to listOf(data.creator(r.circle.host)), "id" to r.id, "circleId" to r.circle.id, "lives" to listOf(live(r)), "mode" to r.mode,
        "roomSyncDocument" to mapOf("col" to "rooms", "id" to r.id), "status" to r.status, "title" to r.title, "theme" to r.theme,
        "showParticipantCount" to r.showParticipantCount, "finishedAt" to r.finishedAt, "participantCount" to r.participants.size,
        "liveMute" to r.liveMute, "liveScreenOrientationType" to r.liveScreenOrientationType, "createdAt" to r.createdAt,
        "peakParticipantCount" to r.peak, "lastModeChangedAt" to r.lastModeChangedAt
    )

    private fun circleItem(ci: StandInData.Circle): Map<String, Any?> {
        val r = data.rooms.values.lastOrNull { it.circle == ci && it.status == "OPENED" }
        val lastPm = data.pmOf(ci.id).lastOrNull()
        return linkedMapOf(
            "chat" to (r?.let { chat(it, null) } ?: mapOf("id" to "chat-none", "platformType" to "BMF", "status" to "CLOSED")),
            "creatorId" to ci.host.id, "creatorType" to "STAR", "creator" to data.creator(ci.host), "hostUsers" to listOf(data.creator(ci.host)),
            "id" to ci.id, "lives" to (r?.let { listOf(live(it)) } ?: emptyList()), "mode" to (r?.mode ?: "CHAT"),
            "roomSyncDocument" to null, "status" to "OPENED", "title" to ci.title, "theme" to "#654BFF", "isSubscribe" to ci.subscribed,
            "isLive" to (r?.live == true), "liveRoomId" to r?.id, "liveStatus" to if (r?.live == true) "ON_AIR" else null,
            "privateMessageEnabledAt" to data.now(),
            "latestOfflineRoomMessage" to lastPm?.let { mapOf("type" to it["customType"], "writtenAt" to it["writtenAt"]) }
        )
    }

    private fun historyItem(ci: StandInData.Circle, r: Room, m: Map<String, Any?>?): Map<String, Any?> {
        val msg = m?.get("message") as? Map<*, *>
        return linkedMapOf(
            "id" to (msg?.get("messageId") ?: "room-" + r.id), "creatorId" to ci.host.id, "creatorType" to "STAR",
            "type" to if (m == null) "ROOM" else "MESSAGE", "circleId" to ci.id, "message" to (msg?.get("message") ?: r.title),
            "replyParent" to null, "roomId" to r.id, "roomLiveId" to "live-" + r.id,
            "video" to if (m == null) video("v-" + r.id) else null, "status" to "SHOW", "customType" to msg?.get("type"),
            "replayStatus" to if (m == null) "AVAILABLE" else null, "creator" to data.creator(ci.host),
            "createdAt" to (msg?.get("messageAt") ?: r.createdAt), "reason" to null,
            "expiredAt" to if (m == null) stamp(Instant.parse(r.createdAt).plusSeconds(30L * 24 * 3600)) else null
        )
    }

    private fun video(id: String) = mapOf(
        "id" to id, "preset" to "HD", "hlsPath" to "${data.origin}/cdn/$id.m3u8", "dashPath" to "${data.origin}/cdn/$id.mpd",
        "status" to "COMPLETE", "drmToken" to null, "duration" to 60_000, "thumbnailPaths" to listOf(data.img("thumb-$id")), "thumbnail" to null
    )

    /** The circle's history: its finished rooms and the host's messages in them, newest first. */
    private fun history(ci: StandInData.Circle): List<Map<String, Any?>> =
        data.rooms.values.filter { it.circle == ci }.flatMap { r ->
            listOf(historyItem(ci, r, null)) + synchronized(r) { r.messages.filter { (it["actor"] as Map<*, *>)["userId"] == ci.host.id } }.map { historyItem(ci, r, it) }
        }

    private fun circles() {
        on("GET", "$L/circles") { c ->
            val all = data.circles.values.map { circleItem(it) }
            mapOf("liveRooms" to all.filter { it["isLive"] == true }, "circles" to all.filter { it["isSubscribe"] == true })
        }
        on("GET", "$L/circles/creatable") { c ->
            val u = me(c) ?: return@on unauthorized()
            val open = data.rooms.values.firstOrNull { it.status == "OPENED" && it.circle.host == u }
            mapOf("creatable" to true, "openedRoomId" to (open?.id ?: ""), "roomLivePlatformType" to data.livePlatform(hosted(c, u)))
        }
        on("GET", "$L/circles/{}") { c -> data.circles[c.g(1)]?.let { circleItem(it) } ?: notFound() }
        on("GET", "$L/circles/{}/circle-items") { c ->
            val ci = data.circles[c.g(1)] ?: return@on notFound()
            page(history(ci), { it["id"] as String }, c.q("nextId") ?: c.q("pivotId"), "ASC", c.q("pageSize")?.toIntOrNull() ?: 20)
        }
        on("GET", "$L/circles/{}/circle-items/{}") { c ->
            val ci = data.circles[c.g(1)] ?: return@on notFound()
            history(ci).firstOrNull { it["id"] == c.g(2) } ?: notFound()
        }
        on("GET", "$L/videos/(.+)") { c -> video(c.g(1)) }
        on("GET", "$L/circles/{}/notices/pinned") { c ->
            mapOf("notice" to data.circles[c.g(1)]?.notices?.firstOrNull { it["pinnedAt"] != null })
        }
        on("GET", "$L/circles/{}/notices/{}") { c -> data.circles[c.g(1)]?.notices?.firstOrNull { it["id"] == c.g(2) } ?: notFound() }
    }

    // ---- circle rooms -----------------------------------------------------------------------

    private fun room(c: Call, i: Int = 1): Room? = data.rooms[c.g(i)]

    /** The circle the caller hosts on the stage called, else its first one. */
    private fun hosted(c: Call, u: User): StandInData.Circle {
        val hosted = data.circles.values.filter { it.host == u }
        return hosted.firstOrNull { it.spaceId == stageByPort[c.ex.localAddress.port]?.spaceId } ?: hosted.firstOrNull() ?: data.circles.values.first()
    }

    private fun rooms() {
        val R = "$L/circle/rooms"
        on("GET", "$R/live-prepare") { mapOf("endpoint" to "rtmps://127.0.0.1/app", "key" to data.nextId("sk"), "liveEventId" to data.nextId("le"), "enabledFenriroFilter" to false) }
        on("GET", "$R/live-settings") { mapOf("enabledParticipantCount" to true, "enabledFenriroFilter" to false) }
        on("POST", R) { c ->
            val u = me(c) ?: return@on unauthorized()
            val ci = hosted(c, u)
            val r = Room(data.nextId("r"), ci, c.str("title") ?: "Room", c.str("mode") ?: "CHAT").apply {
                theme = c.str("theme") ?: theme
                showParticipantCount = c.json["showParticipantCount"]?.asBoolean ?: true
                liveScreenOrientationType = c.str("liveScreenOrientationType")
                liveMute = c.json["liveMute"]?.asJsonArray?.map { it.asString } ?: emptyList()
            }
            data.setLive(r, c.str("roomLivePlatformType"), c.str("liveEventId"))
            data.rooms[r.id] = r
            data.lastRoom[u.id] = r.id
            syncRoom(r)
            roomInfo(r, u)
        }
        on("GET", "$R/{}") { c -> room(c)?.let { roomInfo(it, me(c)) } ?: noRoom() }
        on("POST", "$R/{}/entrance") { c ->
            val r = room(c) ?: return@on noRoom()
            val u = me(c) ?: return@on unauthorized()
            if (u.id in r.banned) return@on error(403, ErrorType.BANNED_USER, "BANNED")
            synchronized(r) { r.participants += u.id; r.peak = maxOf(r.peak, r.participants.size) }
            data.lastRoom[u.id] = r.id
            syncRoom(r)
            roomInfo(r, u)
        }
        on("POST", "$R/{}/change-mode") { c ->
            val r = room(c) ?: return@on noRoom()
            r.mode = c.str("mode") ?: r.mode
            c.str("theme")?.let { r.theme = it }
            c.json["showParticipantCount"]?.let { r.showParticipantCount = it.asBoolean }
            c.str("liveScreenOrientationType")?.let { r.liveScreenOrientationType = it }
            c.json["liveMute"]?.let { m -> r.liveMute = m.asJsonArray.map { it.asString } }
            c.str("liveEventId")?.let { data.setLive(r, c.str("roomLivePlatformType"), it) }
            r.lastModeChangedAt = data.now()
            syncRoom(r)
            roomInfo(r, me(c))
        }
        on("POST", "$R/{}/callback") { c -> room(c)?.let { roomInfo(it, me(c)) } ?: noRoom() }
        for (verb in listOf("POST", "PUT", "DELETE")) on(verb, "$R/{}/leave") { c ->
            val r = room(c) ?: return@on noRoom()
            val u = me(c) ?: return@on unauthorized()
            synchronized(r) { r.participants -= u.id }
            syncRoom(r)
            roomInfo(r, null)
        }
        on("POST", "$R/{}/finish") { c ->
            val r = room(c) ?: return@on noRoom()
            r.status = "FINISHED"; r.live = false; r.finishedAt = data.now()
            data.liveOf(r).eventId?.let { SendbirdLive.endLiveEvent(it) }
            syncRoom(r)
            data.hub.close(r)
            mapOf("id" to r.id, "mode" to r.mode, "participantCount" to r.participants.size, "peakParticipantCount" to r.peak,
                "status" to r.status, "title" to r.title, "roomCreatedAt" to r.createdAt, "roomFinishedAt" to r.finishedAt)
        }
        on("PUT", "$R/{}/live/start") { c ->
            val r = room(c) ?: return@on noRoom()
            r.live = true; r.mode = "LIVE"
            syncRoom(r)
            mapOf("id" to "live-" + r.id, "status" to "ON_AIR")
        }
        on("PUT", "$R/{}/live/mute") { c ->
            val r = room(c) ?: return@on noRoom()
            r.liveMute = c.json["liveMute"]?.asJsonArray?.map { it.asString } ?: emptyList()
            syncRoom(r)
            mapOf("id" to "live-" + r.id, "mute" to r.liveMute)
        }
        // the caller's Sendbird ids, which the Sendbird stand-ins sign in with
        on("POST", "$L/circle/sendbird/init") { c ->
            val u = me(c) ?: return@on unauthorized()
            mapOf("applicationId" to "standin-app", "userId" to u.id, "sessionToken" to data.issue(u.id, "sendbird", 3600))
        }
        on("GET", "$R/{}/live/reception") { c ->
            val r = room(c) ?: return@on noRoom()
            mapOf("id" to (data.liveOf(r).eventId ?: "live-" + r.id), "status" to if (r.live) "ON_AIR" else "READY", "platformType" to data.liveOf(r).platformType, "token" to data.nextId("pt"),
                "playbackUrl" to "${data.origin}/cdn/live-${r.id}.m3u8", "mute" to r.liveMute, "roomId" to r.id)
        }
        on("GET", "$R/{}/chats/messages") { c ->
            val r = room(c) ?: return@on noRoom()
            val type = c.q("userType")
            val all = synchronized(r) { r.messages.toList() }.filter { m ->
                type == null || type == "ALL" || (m["actor"] as Map<*, *>)["userType"] == type
            }
            val p = page(all, data::messageId, c.q("messageId"), c.q("direction") ?: "DESC", c.q("pageSize")?.toIntOrNull() ?: 30)
            mapOf("messages" to p["items"], "end" to p["isLast"])
        }
        on("POST", "$R/{}/chats/{}/messages/{}/delete") { c ->
            val r = room(c) ?: return@on noRoom()
            val removed = synchronized(r) { r.messages.removeIf { data.messageId(it) == c.g(3) } }
            if (removed) data.hub.send(r.id, "BLIND", mapOf("affectedMessageIds" to listOf(c.g(3)), "messageId" to c.g(3)))
            mapOf("deleted" to removed)
        }
        on("POST", "$R/{}/chats/{}") { c ->
            val r = room(c) ?: return@on noRoom()
            // the last segment is "messages" (text) or "image"; a reply names its parent
            val parentId = c.json["parent"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("messageId")?.asString
            val m = data.addChat(r, me(c) ?: return@on unauthorized(), c.str("message") ?: "", if (c.g(2) == "image") "IMAGE" else "TEXT", parentId)
            data.hub.send(r.id, "MESSAGE", m)
            mapOf("messageId" to data.messageId(m), "message" to c.str("message"), "parent" to parentId?.let { mapOf("messageId" to it) })
        }
        on("POST", "$R/{}/moderate") { c ->
            val r = room(c) ?: return@on noRoom()
            val user = c.str("userId") ?: c.str("targetUserId") ?: return@on error(400, ErrorType.BAD_REQUEST_GENERAL_BAD_REQUEST, "NO_USER")
            when ((c.str("action") ?: c.str("type") ?: "MUTE").uppercase()) {
                "BAN" -> r.banned += user
                "UNBAN" -> r.banned -= user
                "UNMUTE" -> r.muted -= user
                else -> r.muted += user
            }
            if (user in r.banned) data.hub.send(r.id, "BAN", emptyMap<String, Any>(), user)
            SendbirdPlatform.muteUser("chat-" + r.id, user, user in r.muted)
            mapOf("userId" to user, "banned" to (user in r.banned), "muted" to (user in r.muted))
        }
        on("POST", "$R/{}/messages/{}/report") { c ->
            val r = room(c) ?: return@on noRoom()
            val u = me(c) ?: return@on unauthorized()
            synchronized(r) { r.reports += mapOf("messageId" to c.g(2), "userId" to c.str("userId"), "by" to u.id) }
            mapOf("reported" to true)
        }
        on("GET", "$R/{}/(?:moderate|users)/{}(?:/moderate)?") { c ->
            val r = room(c) ?: return@on noRoom()
            mapOf("banned" to (c.g(2) in r.banned), "muted" to (c.g(2) in r.muted))
        }
        askAnything(R)
    }

    // ---- sync documents (Firestore, written as the backend writes them) -----------------------

    private fun date(at: String?) = at?.let { Date.from(Instant.parse(it)) }

    /** The room's sync document (roomSyncDocument "rooms/{id}", FirestoreData's fields). */
    private fun syncRoom(r: Room) = FirebaseFirestore.getInstance().collection("rooms").document(r.id).set(mapOf(
        "id" to r.id, "channelId" to "chat-" + r.id, "liveEventId" to "live-" + r.id, "mode" to r.mode, "status" to r.status, "title" to r.title,
        "theme" to r.theme, "createdAt" to date(r.createdAt), "updatedAt" to Date(), "finishedAt" to date(r.finishedAt),
        "lastModeChangedAt" to date(r.lastModeChangedAt), "participantCount" to r.participants.size.toLong(), "peakParticipantCount" to r.peak.toLong(),
        "showParticipantCount" to r.showParticipantCount, "liveMute" to r.liveMute, "liveScreenOrientationType" to r.liveScreenOrientationType
    ).filterValues { it != null })

    /** The room's latest ask ("rooms/{id}/ask/latest", FireStoreAskData's fields). */
    private fun syncAsk(r: Room, a: StandInData.Ask) = FirebaseFirestore.getInstance().collection("rooms/${r.id}/ask").document("latest").set(mapOf(
        "id" to a.id, "title" to a.title, "status" to a.status, "actionStatus" to a.actionStatus, "startedAt" to date(a.startedAt),
        "finishedAt" to date(a.finishedAt), "answer" to a.answer
    ).filterValues { it != null })

    // ---- Ask Anything (live Q&A) -------------------------------------------------------------

    private fun askSummary(a: StandInData.Ask) = linkedMapOf(
        "id" to a.id, "title" to a.title, "imagePath" to a.imagePath, "status" to a.status, "questionFinishAt" to a.finishAt,
        "questionTimeInMinutes" to a.minutes, "totalQuestionedCount" to a.questions.size.toLong(),
        "totalAnsweredCount" to a.questions.count { it["answerMessage"] != null }.toLong()
    )

    private fun askAnything(R: String) {
        fun ask(c: Call): StandInData.Ask? = room(c)?.asks?.firstOrNull { it.id == c.g(2) }
        on("GET", "$R/{}/ask-anything/creatable") { c ->
            val r = room(c) ?: return@on noRoom()
            val latest = r.asks.lastOrNull()
            // only the room's host starts asks, one at a time
            mapOf("creatable" to (me(c) == r.circle.host && (latest == null || latest.status == "FINISHED")), "latestAskAnything" to latest?.let {
                mapOf("id" to it.id, "title" to it.title, "status" to it.status, "imagePath" to it.imagePath, "questionFinishAt" to it.finishAt, "questionTimeInMinutes" to it.minutes)
            })
        }
        on("GET", "$R/{}/ask-anything/latest") { c ->
            val a = room(c)?.asks?.lastOrNull() ?: return@on noRoom()
            val u = me(c) ?: return@on unauthorized()
            askSummary(a) + mapOf("myQuestion" to a.questions.lastOrNull { it["userId"] == u.id }, "latestAnswer" to null)
        }
        on("POST", "$R/{}/ask-anything/start") { c ->
            val r = room(c) ?: return@on noRoom()
            val a = StandInData.Ask(data.nextId("ask"), c.str("title") ?: "Ask me anything", c.str("questionTimeInMinutes") ?: "10")
            a.imagePath = c.str("imagePath")
            r.asks += a
            syncAsk(r, a)
            askSummary(a)
        }
        on("GET", "$R/{}/ask-anything/{}") { c -> ask(c)?.let { askSummary(it) } ?: notFound() }
        on("GET", "$R/{}/ask-anything/{}/questions/counts") { c -> mapOf("totalQuestionedCount" to (ask(c)?.questions?.size ?: 0).toLong()) }
        on("GET", "$R/{}/ask-anything/{}/questions") { c ->
            val a = ask(c) ?: return@on notFound()
            page(a.questions, { it["questionId"] as String }, c.q("nextId") ?: c.q("pivotId"), "ASC", c.q("size")?.toIntOrNull() ?: c.q("pageSize")?.toIntOrNull() ?: 20)
        }
        on("POST", "$R/{}/ask-anything/{}/question") { c ->
            val a = ask(c) ?: return@on notFound()
            if (a.status != "STARTED") return@on error(409, ErrorType.UNKNOWN, "ASK_CLOSED")
            val u = me(c) ?: return@on unauthorized()
            val q = mutableMapOf<String, Any?>("questionId" to data.nextId("q"), "questionMessage" to (c.str("questionMessage") ?: c.str("message")),
                "selected" to false, "userId" to u.id, "answerMessage" to null, "muted" to false, "gradientImage" to null,
                "questionUser" to mapOf("id" to u.id, "nickname" to u.nickname, "avatarImgPath" to data.img(u.avatar), "type" to u.type, "blocked" to false, "muted" to false, "status" to "ACTIVE"))
            a.questions += q
            text(q["questionId"] as String)
        }
        for (step in listOf("answering", "canceledAnswering", "finish", "close")) on("POST", "$R/{}/ask-anything/{}/$step") { c ->
            val a = ask(c) ?: return@on notFound()
            val qid = c.str("questionId")
            a.questions.firstOrNull { it["questionId"] == qid }?.let { it["selected"] = step == "answering" }
            when (step) {
                "answering", "canceledAnswering" -> a.actionStatus = if (step == "answering") "ANSWERING" else null
                else -> { a.status = "FINISHED"; a.finishedAt = data.now(); a.actionStatus = null }
            }
            syncAsk(room(c)!!, a)
            askSummary(a)
        }
        on("POST", "$R/{}/ask-anything/{}/questions/{}/answer") { c ->
            val a = ask(c) ?: return@on notFound()
            val q = a.questions.firstOrNull { it["questionId"] == c.g(3) } ?: return@on notFound()
            q["answerMessage"] = c.str("message") ?: c.str("answerMessage")
            c.str("gradientImage")?.let { q["gradientImage"] = it }
            a.answer = mapOf("answerId" to q["questionId"], "questionMessage" to q["questionMessage"], "answerMessage" to q["answerMessage"],
                "selectedUserId" to q["userId"], "gradientImage" to (q["gradientImage"] ?: "1"))
            syncAsk(room(c)!!, a)
            q
        }
    }

    // ---- private messages (offline rooms) ----------------------------------------------------

    private fun pmView(m: Map<String, Any?>, lang: String?): Map<String, Any?> {
        if (lang.isNullOrEmpty() || m["message"] == null || lang == m["languageCode"]) return m
        return m + mapOf("translatedMessage" to translate(m["message"] as String, lang))
    }

    /** The one plain part: the text marked with the target language. */
    private fun translate(text: String, lang: String) = "[$lang] $text"

    /** Messages a role sees: hosts their own and the inbox; participants the host's and their own. */
    private fun pmList(circleId: String, role: String, u: User): List<Map<String, Any?>> {
        val host = data.circles[circleId]?.host?.id
        return data.pmOf(circleId).filter { m ->
            val from = (m["user"] as Map<*, *>)["id"]
            m["replyToMessageId"] == null && (role == "hosts" || from == host || from == u.id) &&
                !(m["hidden"] == true && from != u.id && role != "hosts")
        }
    }

    private fun privateMessages() {
        val C = "$L/circles/{}"
        on("GET", "$C/offline-rooms/(hosts|participants)/messages") { c ->
            val lang = c.q("translateLanguageCode")
            val all = pmList(c.g(1), c.g(2), me(c) ?: return@on unauthorized()).map { pmView(it, lang) }
            page(all, { it["id"] as String }, c.q("pivotId"), c.q("sortDirection"), c.q("pageSize")?.toIntOrNull() ?: 30) +
                mapOf("numberOfTotalMessagesWithoutHidden" to all.count { it["hidden"] != true })
        }
        on("GET", "$C/offline-rooms/(hosts|participants)/messages/polling") { c ->
            val lang = c.q("translateLanguageCode")
            val all = pmList(c.g(1), c.g(2), me(c) ?: return@on unauthorized()).map { pmView(it, lang) }
            val live = data.rooms.values.lastOrNull { it.circle.id == c.g(1) }
            mapOf("circleLive" to mapOf("liveStatus" to if (live?.live == true) "ON_AIR" else "OFF", "liveRoomId" to live?.id, "lastRoomCreatedAt" to live?.createdAt, "lastRoomEndedAt" to live?.finishedAt),
                "numberOfTotalMessages" to all.size.toLong(), "numberOfTotalMessagesWithoutHidden" to all.count { it["hidden"] != true }.toLong(),
                "bookmarkedMessageId" to null,
                "polledMessages" to page(all, { it["id"] as String }, c.q("pivotId"), "ASC", c.q("pageSize")?.toIntOrNull() ?: 20))
        }
        on("GET", "$C/offline-rooms/hosts/messages/{}(/polling)?") { c ->
            val thread = data.pmOf(c.g(1)).filter { it["replyToMessageId"] == c.g(2) }.map { pmView(it, c.q("translateLanguageCode")) }
            if (c.g(3).isNotEmpty()) mapOf("numberOfTotalMessages" to thread.size.toLong(), "numberOfTotalMessagesWithoutHidden" to thread.size.toLong(), "circleLive" to null,
                "polledMessages" to page(thread, { it["id"] as String }, c.q("pivotId"), "ASC", c.q("pageSize")?.toIntOrNull() ?: 20))
            else page(thread, { it["id"] as String }, c.q("pivotId"), c.q("sortDirection"), c.q("pageSize")?.toIntOrNull() ?: 30)
        }
        on("GET", "$C/offline-rooms/rooms/{}/(hosts|participants)/messages") { c ->
            pmList(c.g(1), c.g(3), me(c) ?: return@on unauthorized()).lastOrNull() ?: notFound()
        }
        on("POST", "$C/offline-room-messages") { c ->
            val ci = data.circles[c.g(1)] ?: return@on notFound()
            val u = me(c) ?: return@on unauthorized()
            if (u.id in data.pmMutedUsers) return@on error(403, ErrorType.UNKNOWN, "MUTED")
            val type = c.str("type") ?: "PRIVATE_MESSAGE_TEXT"
            val image = c.json["image"]?.takeIf { it.isJsonObject }?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?> }
            data.addPm(ci.id, u, type, c.str("message"), image, c.json)
        }
        on("PUT", "$L/circles/{}/offline-rooms/messages/{}/translate") { c ->
            val m = data.pmOf(c.g(1)).firstOrNull { it["id"] == c.g(2) } ?: return@on notFound()
            val lang = c.str("languageCode") ?: "en"
            mapOf("messageId" to m["id"], "originLanguageCode" to m["languageCode"], "translatedLanguageCode" to lang,
                "translatedMessage" to translate(m["message"] as? String ?: "", lang))
        }
        on("GET", "$C/offline-rooms/supported-translate-locales") {
            listOf("en" to "English", "ko" to "한국어", "ja" to "日本語", "es" to "Español").map { mapOf("languageCode" to it.first, "description" to it.second) }
        }
        on("PUT", "$C/offline-rooms/messages/{}/hidden") { c ->
            val m = data.pmOf(c.g(1)).firstOrNull { it["id"] == c.g(2) } ?: return@on notFound()
            m["hidden"] = true
            text("OK")
        }
        on("POST", "$C/offline-rooms/users/{}/mute") { c -> data.pmMutedUsers += c.g(2); text("OK") }
        on("PUT", "$C/offline-rooms/nickname") { c ->
            data.pmNicknames[c.g(1) + ":" + (me(c) ?: return@on unauthorized()).id] = (c.str("enable")?.toBoolean() ?: true) to (c.str("nickname") ?: "")
            text("OK")
        }
        on("GET", "$C/offline-rooms") { c ->
            val u = me(c) ?: return@on unauthorized()
            val nick = data.pmNicknames[c.g(1) + ":" + u.id]
            val theme = data.pmThemes[c.g(1) + ":" + u.id]
            mapOf("offlineRoomUserNickname" to (nick?.second ?: u.nickname), "offlineRoomUserNicknameEnabled" to (nick?.first ?: false),
                "offlineRoomUserTheme" to mapOf("followHostBackgroundSettingEnabled" to (theme == null), "backgroundTheme" to theme),
                "offlineRoomStarMsgSendConfirmEnabled" to (c.g(1) in data.pmSendConfirmRooms), "offlineRoomSubscriptionDaysExposed" to true,
                "offlineRoomSubscriptionDays" to mapOf("now" to data.now(), "startedAt" to stamp(java.time.Instant.parse("2025-01-01T00:00:00Z"))),
                "offlineRoomTierCelebrationExposed" to false, "offlineRoomSubscriptionDaysTiers" to emptyList<Any>(),
                "isSubscribing" to true, "offlineRoomHostAbsenceStatus" to "NONE")
        }
        fun presets() = (1..4).map { mapOf("id" to "bg$it", "displayIndex" to "$it", "backgroundImage" to data.img("bg-$it")) }
        on("GET", "$C/offline-rooms/theme") {
            mapOf("backgroundPresetImages" to presets())
        }
        on("PUT", "$C/offline-rooms/theme") { c ->
            val t = c.json.entrySet().associate { (k, v) -> k to gson.fromJson(v, Any::class.java) }
            val theme = ((t["backgroundTheme"] as? Map<String, Any?>) ?: t).toMutableMap()
            // kept as the room answers it: a preset by its image, the text inversion as a flag
            presets().firstOrNull { it["id"] == theme["backgroundImageId"] }?.let { theme["backgroundImage"] = it["backgroundImage"] }
            theme.remove("textInversionEnable")?.let { theme["textInversionEnabled"] = it.toString().toBoolean() }
            data.pmThemes[c.g(1) + ":" + (me(c) ?: return@on unauthorized()).id] = theme
            text("OK")
        }
        on("GET", "$C/(offline-room-messages/hosts|offline-room-inbox-messages)/media-messages") { c ->
            val media = data.pmOf(c.g(1)).filter { it["image"] != null || it["video"] != null || it["audio"] != null || it["videoPath"] != null || it["audioPath"] != null }
            val size = c.q("pageSize")?.toIntOrNull() ?: 30
            // pivotCenter: the page around the pivot, the pivot included (the media preview opens at it)
            val ordered = if (c.q("sortDirection").equals("ASC", true)) media else media.reversed()
            val from = if (c.q("pivotCenter") == "true") maxOf(0, ordered.indexOfFirst { it["id"] == c.q("pivotId") } - size / 2) else -1
            page(media, { it["id"] as String }, if (from >= 0) ordered.getOrNull(from - 1)?.get("id") as String? else c.q("pivotId"), c.q("sortDirection"), size)
        }
        on("GET", "$C/offline-room-messages/media-messages/downloads") { c ->
            val ids = c.query["offlineRoomMessageIds"] ?: emptyList()
            data.pmOf(c.g(1)).filter { it["id"] in ids }.map { m ->
                val path = (m["image"] as? Map<*, *>)?.get("path") ?: m["videoPath"] ?: m["audioPath"]
                mapOf("offlineRoomMessageId" to m["id"], "downloadUrl" to path)
            }
        }
        // A pop message's history: the items of the room it tells of.
        on("GET", "$C/offline-rooms/(hosts|participants)/messages/{}/circle-items") { c ->
            val ci = data.circles[c.g(1)] ?: return@on notFound()
            val pop = data.pmOf(ci.id).firstOrNull { it["id"] == c.g(3) } ?: return@on notFound()
            page(history(ci).filter { it["roomId"] == pop["roomId"] }, { it["id"] as String }, c.q("pivotId"), "ASC", c.q("pageSize")?.toIntOrNull() ?: 30)
        }
        on("GET", "$C/offline-rooms/(hosts|participants)/messages/{}/circle-items/{}") { c ->
            val ci = data.circles[c.g(1)] ?: return@on notFound()
            history(ci).firstOrNull { it["id"] == c.g(4) } ?: history(ci).firstOrNull() ?: notFound()
        }
    }

    // ---- images ----------------------------------------------------------------------------

    private val pngs = mutableMapOf<String, ByteArray>()

    /** A small square PNG, its colour taken from the name. */
    private fun png(name: String): ByteArray = synchronized(pngs) {
        pngs.getOrPut(name) {
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = Color(name.hashCode() or 0x404040)
            g.fillRect(0, 0, 64, 64)
            g.dispose()
            ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
    }
}
