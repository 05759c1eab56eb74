// Stand-in for the app's servers, for runs and tests under Robolectric: one local HTTP server (okhttp's
// MockWebServer on 127.0.0.1) that answers as the app's servers do, from the made-up sample content in appserver.json:
// the GraphQL content gateway, the account, user (token) and activation APIs, service messages, Reno notifications,
// the playback API (its answer names a stream, and for live ones a start-over stream, of which this server serves a live stream's playlist alone) and its download API, deep-link transform and the image API. Compiled with the tests only, never into the app.
package appserver

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.koin.core.context.GlobalContext
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.account.SetUserAction

/**
 * Use: `val server = AppServer.start().pointAppAtIt()`, then start the app's screens; `server.signIn()` signs the
 * app in as the sample account (as the TV's activation does); `server.shutdown()` at the end.
 */
@Suppress("UNCHECKED_CAST")
class AppServer private constructor() {
    private val server = MockWebServer()
    private val gson = GsonBuilder().serializeNulls().create()

    /** The server's root URL, ending in "/". */
    val url: String by lazy { server.url("/").toString() }
    private val gateway by lazy { Gateway(url) }

    /** The URLs of the remote config, by key, pointing at this server. */
    val config: Map<String, String> by lazy {
        mapOf(
            "client_gateway_api_url" to "graphql", "account_api_url" to "account/", "user_api_url" to "user/",
            "activation_api_url" to "activation/", "service_message_service_url" to "", "reno_api_url" to "reno/",
            "player_playback_endpoint" to "playback/", "deeplink_transform_url" to "deeplink/", "image_api_url" to "image/",
            "faq_url" to "web/faq", "terms_of_use_url" to "web/terms", "personal_data_policy_url" to "web/privacy",
        ).mapValues { url + it.value }
    }

    /** The remote config's feature flags this server's content needs: voting while watching and on the detail page. */
    val flags = mapOf("is_mobile_player_voting_enabled" to true, "is_bigscreen_voting_enabled" to true, "is_mobile_cdp_voting_enabled" to true)

    // Activation codes by device code, with whether the user has entered it on the web; tokens issued, with the profile they are for.
    private val activations = mutableMapOf<String, Pair<String, Boolean>>()
    private val accessTokens = mutableMapOf<String, String?>()
    private val refreshTokens = mutableSetOf<String>()
    // The open Reno notification streams.
    private val streams = mutableListOf<WebSocket>()

    /**
     * Points the app at this server as a fetched remote config does: in the Firebase Remote Config stand-in's
     * active values (so the splash's fetch, and each later one, keeps them) and in the config the app holds now.
     */
    fun pointAppAtIt(): AppServer {
        FirebaseRemoteConfig.getInstance().setActiveValues(config + flags.mapValues { it.value.toString() })
        val cache = GlobalContext.get().get<WritableRemoteConfigCache>()
        val c = config
        cache.updateConfig(
            cache.getConfig().copy(
                clientGatewayApiUrl = c.getValue("client_gateway_api_url"), accountApiUrl = c.getValue("account_api_url"),
                userApiUrl = c.getValue("user_api_url"), activationApiUrl = c.getValue("activation_api_url"),
                serviceMessageServiceUrl = c.getValue("service_message_service_url"), renoApiUrl = c.getValue("reno_api_url"),
                playerPlaybackEndpointUrl = c.getValue("player_playback_endpoint"), deepLinkTransformUrl = c.getValue("deeplink_transform_url"),
                imageApiUrl = c.getValue("image_api_url"), faqUrl = c.getValue("faq_url"), userTermsUrl = c.getValue("terms_of_use_url"),
                privacyPolicyUrl = c.getValue("personal_data_policy_url"), isMobilePlayerVotingEnabled = flags.getValue("is_mobile_player_voting_enabled"),
                isBigscreenVotingEnabled = flags.getValue("is_bigscreen_voting_enabled"), isMobileCdpVotingEnabled = flags.getValue("is_mobile_cdp_voting_enabled"),
            ),
        )
        return this
    }

    /** Signs the app in as the sample account with tokens from this server, as the TV's activation does. */
    fun signIn(): User {
        val (access, refresh) = issueTokens(null)
        val koin = GlobalContext.get()
        val user = runBlocking { koin.get<AuthApi>().loginFromToken(access, refresh) }
        koin.get<SetUserAction>().setUser(user)
        return user
    }

    /** The user enters the code that the TV shows (the last one issued) on the web: the app's next poll signs it in. */
    fun enterCode() = synchronized(this) { activations.entries.last().let { it.setValue(it.value.first to true) } }

    /** Publishes a service message (the message service's fields: content, level, updatedAt, mode, ...) for the app's next fetch. */
    fun publishMessage(message: Map<String, String>) = (gateway.data["messages"] as MutableList<Any?>).add(message)

    /** Withdraws the published service messages, as when the service is back: the app's next fetch lists none. */
    fun withdrawMessages() = (gateway.data["messages"] as MutableList<Any?>).clear()

    /** Stops answering; a connection that the app still holds (a load in flight) ends on its own once the socket is closed. */
    fun shutdown() = try {
        server.shutdown()
    } catch (e: IOException) {
    }

    private fun issueTokens(profileId: String?): Pair<String, String> {
        val now = System.currentTimeMillis() / 1000
        val account = gateway.data["account"] as Map<String, Any?>
        val claims = mapOf("sub" to account["userId"], "profile_id" to profileId, "iat" to now, "exp" to now + 3600, "entitlements" to account["entitlements"])
        fun encode(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())
        val access = "${encode("""{"alg":"none"}""")}.${encode(gson.toJson(claims))}.${UUID.randomUUID()}"
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = profileId
        refreshTokens += refresh
        return access to refresh
    }

    private fun answer(request: RecordedRequest): MockResponse = synchronized(this) {
        val path = request.requestUrl!!.encodedPath
        val body = request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?> }.orEmpty()
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val signedIn = token in accessTokens
        when {
            path == "/graphql" -> json(gateway.answer(body, accessTokens[token], signedIn, request.getHeader("feature-toggle-include-multi-single-panel") != "false"))
            path == "/activation/initiate_activation" -> {
                val deviceCode = UUID.randomUUID().toString()
                // The app shows a code of four characters (ActivationCodeFragment).
                val userCode = (1..4).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
                activations[deviceCode] = userCode to false
                json(mapOf("user_code" to userCode, "device_code" to deviceCode, "verification_url" to url + "web/activate"))
            }
            // A poll is pending until the user has entered the code on the web (enterCode).
            path == "/activation/lookup_token" -> when (val activation = activations[body["device_code"]]) {
                null -> json(mapOf("error" to "invalid_grant"), 400)
                else -> if (activation.first != body["user_code"]) json(mapOf("error" to "invalid_grant"), 400)
                else if (!activation.second) json(mapOf("error" to "authorization_pending"), 400)
                else {
                    activations.remove(body["device_code"])
                    issueTokens(null).let { (access, refresh) -> json(mapOf("token" to access, "refresh_token" to refresh)) }
                }
            }
            path == "/account/user/me" -> if (signedIn) json(gateway.data["account"]) else json(mapOf("error" to "unauthorized"), 401)
            path == "/account/logout" || path == "/account/logout_all" -> {
                if (path.endsWith("all")) accessTokens.clear() else accessTokens.remove(token)
                if (path.endsWith("all")) refreshTokens.clear()
                // Reno tells the account's open streams that all its devices were logged out.
                if (path.endsWith("all") && signedIn) streams.forEach {
                    it.send(gson.toJson(mapOf("id" to UUID.randomUUID().toString(), "userId" to (gateway.data["account"] as Map<String, Any?>)["userId"], "type" to "LOGOUT_ALL", "timestamp" to System.currentTimeMillis())))
                }
                MockResponse().setResponseCode(if (signedIn) 204 else 401)
            }
            path == "/user/oauth/refresh" -> if (body["refresh_token"] in refreshTokens) {
                json(mapOf("access_token" to issueTokens(body["profile_id"] as String?).first))
            } else json(mapOf("error" to "invalid_grant"), 401)
            path == "/messages/published" -> json(mapOf("data" to gateway.data["messages"]))
            path == "/reno/notifications" -> if (signedIn) {
                json(mapOf("notifications" to emptyList<Any>(), "realtimeStream" to mapOf("url" to url.replace("http", "ws") + "reno/stream")))
            } else json(mapOf("error" to "unauthorized"), 401)
            // The notification stream stays open; it tells of a logout of all devices.
            path == "/reno/stream" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@AppServer) { streams += webSocket; Unit }
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = synchronized(this@AppServer) { streams -= webSocket; Unit }
            })
            // Clips play for everyone; the rest needs a signed-in account.
            path.startsWith("/playback/play/") -> path.removePrefix("/playback/play/").substringBefore('/').let { id ->
                val play = gateway.play(id)
                when {
                    play == null -> json(mapOf("errorCode" to "ASSET_NOT_FOUND", "message" to "not found"), 404)
                    !signedIn && (play["metadata"] as Map<*, *>)["isClip"] != true -> json(mapOf("error" to "unauthorized"), 401)
                    else -> json(play)
                }
            }
            // The download API: the manifest of an asset's offline copy and until when it plays (signed-in accounts);
            // of what the manifest names, this server serves the subtitles only.
            path.startsWith("/playback/download/") -> path.removePrefix("/playback/download/").let { id ->
                val until = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusDays(30).withNano(0).toString()
                when {
                    gateway.play(id) == null -> json(mapOf("errorCode" to "ASSET_NOT_FOUND"), 404)
                    !signedIn -> json(mapOf("errorCode" to "SESSION_NOT_AUTHENTICATED"), 401)
                    else -> json(mapOf("type" to "dash", "manifestUrl" to "${url}playback/manifest/$id.mpd", "expires" to until, "licenseExpires" to until))
                }
            }
            path.startsWith("/playback/manifest/") -> MockResponse().setHeader("Content-Type", "application/dash+xml").setBody(
                """<?xml version="1.0"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S" minBufferTime="PT2S"><Period>
                <AdaptationSet mimeType="video/mp4" codecs="avc1.4d401f"><Representation id="v" bandwidth="1000000" width="1280" height="720"><BaseURL>${url}media/v.mp4</BaseURL></Representation></AdaptationSet>
                <AdaptationSet mimeType="audio/mp4" codecs="mp4a.40.2" lang="sv"><Representation id="a" bandwidth="128000"><BaseURL>${url}media/a.mp4</BaseURL></Representation></AdaptationSet>
                <AdaptationSet mimeType="text/vtt" lang="sv"><Representation id="t" bandwidth="100"><BaseURL>${url}playback/subtitles/sv.vtt</BaseURL></Representation></AdaptationSet>
                </Period></MPD>""",
            )
            path == "/playback/subtitles/sv.vtt" -> MockResponse().setHeader("Content-Type", "text/vtt").setBody("WEBVTT\n\n00:00.000 --> 00:10.000\nSubtitles\n")
            // A live asset's stream: a live HLS playlist of the last minute (its segments are not served).
            path.startsWith("/media/") && (gateway.play(path.removePrefix("/media/").removeSuffix(".m3u8"))?.get("metadata") as? Map<*, *>)?.get("isLive") == true ->
                MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                    .setBody("#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:${System.currentTimeMillis() / 6000}\n" + "#EXTINF:6,\nsegment.ts\n".repeat(10))
            path.startsWith("/deeplink/") -> deepLink(java.net.URLDecoder.decode(path.removePrefix("/deeplink/"), "UTF-8"))
            path == "/image/" -> MockResponse().setHeader("Content-Type", "image/png")
                .setBody(Buffer().write(png(request.requestUrl!!.queryParameter("source").hashCode())))
            path.startsWith("/web/") -> (gateway.data["web"] as Map<String, String>)[path.removePrefix("/web/")]
                ?.let { MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>$it</body></html>") }
                ?: MockResponse().setResponseCode(404)
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** An old link (e.g. tv4play://ext-series/<id or slug>) becomes the app's own link to what it names. */
    private fun deepLink(link: String): MockResponse = gateway.appLink(link.trimEnd('/').substringAfterLast('/'))
        ?.let { json(mapOf("old" to link, "new" to it)) } ?: json(mapOf("error" to "not found"), 404)

    private fun json(value: Any?, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    /** A 16x9 PNG of one colour: the image API's placeholder art. */
    private fun png(seed: Int): ByteArray {
        val (w, h) = 16 to 9
        val rgb = listOf(16, 8, 0).map { (((seed ushr it) and 0x7f) + 0x40).toByte() }
        val pixels = ByteArrayOutputStream().apply { DeflaterOutputStream(this).use { z -> repeat(h) { z.write(0); repeat(w) { z.write(rgb.toByteArray()) } } } }
        val out = ByteArrayOutputStream().apply { write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        fun chunk(type: String, data: ByteArray) {
            val typed = type.toByteArray() + data
            out.write(Buffer().writeInt(data.size).write(typed).writeInt(CRC32().apply { update(typed) }.value.toInt()).readByteArray())
        }
        chunk("IHDR", Buffer().writeInt(w).writeInt(h).write(byteArrayOf(8, 2, 0, 0, 0)).readByteArray())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    companion object {
        /** Starts a server on this machine (127.0.0.1, a free port). */
        fun start(): AppServer = AppServer().also { server ->
            server.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = server.answer(request)
            }
            server.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        }
    }
}
