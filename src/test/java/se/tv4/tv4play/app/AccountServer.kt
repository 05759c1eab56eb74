/*
 * Tests start the server, which points the remote config's API addresses at it, may sign a user in
 * through the user store, and shut it down at the end. Each request is answered from its path
 * first and then from the GraphQL operation name in its body. The profile list is the state shared
 * between requests: queries report it and the remove mutation edits it.
 */
package se.tv4.tv4play.app

import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.context.GlobalContext
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId

/**
 * A local server playing the account, activation, token and GraphQL servers for the account screens' tests: it
 * keeps a list of profiles, which the remove-profile mutation shortens, and records each request (path and GraphQL
 * operation).
 */
internal class AccountServer {
    val server = MockWebServer()
    /**
     * A thread-safe list, since the dispatcher appends from the server's threads while the test
     * reads it.
     */
    val requests = CopyOnWriteArrayList<String>()
    /**
     * Each entry is a profile's JSON text; the first remaining one is reported as the active
     * profile.
     */
    val profiles = mutableListOf(profile("p1", "Anna", false), profile("p2", "Bo", false))

    /**
     * Needs Koin started already, since it reads the config cache from GlobalContext, and must run
     * before the screens read the API URLs.
     */
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                // Picks operationName out of the JSON body; plain REST calls have none, so their
                // path is recorded instead.
                val operation = Regex("\"operationName\":\"(\\w+)\"").find(body)?.groupValues?.get(1)
                requests += operation ?: request.path!!
                return MockResponse().setBody(answer(request.path!!, operation, body))
            }
        }
        server.start()
        val config = GlobalContext.get().get<WritableRemoteConfigCache>()
        val url = server.url("/").toString()
        config.updateConfig(
            config.getConfig().copy(
                clientGatewayApiUrl = url + "graphql", accountApiUrl = url, activationApiUrl = url, userApiUrl = url,
                serviceMessageServiceUrl = url,
            ),
        )
    }

    fun shutdown() = server.shutdown()

    /** Signs a user in as the web or activation login leaves the store. */
    fun signIn() {
        GlobalContext.get().get<UserStore>().user = User.EMPTY.copy(
            userId = UserId("u1"), username = "anna@example.com", firstName = "Anna",
            session = Session(token(), "refresh-1", "p1"), profile = null,
        )
    }

    /**
     * Path prefixes are checked before operation names, and an unknown request gets a GraphQL
     * errors body rather than a failure status.
     */
    private fun answer(path: String, operation: String?, body: String): String = when {
        path.startsWith("/messages") -> """{"messages":[]}"""
        path.startsWith("/oauth/refresh") -> """{"access_token":"${token()}"}"""
        path.startsWith("/initiate_activation") ->
            """{"user_code":"AB12","device_code":"dev-1","verification_url":"https://example.com/activate"}"""
        path.startsWith("/lookup_token") -> """{"token":"${token()}","refresh_token":"refresh-1"}"""
        path.startsWith("/user/me") ->
            """{"username":"anna@example.com","firstName":"Anna","lastName":"Svensson","userId":"u1","yearOfBirth":1990}"""
        path.startsWith("/logout") -> "{}"
        operation == "UserProfilesQuery" -> """{"data":{"user":${profileSettings()}}}"""
        // drop(1) removes the opening brace of the settings object so its fields join the
        // removeProfile object.
        operation == "RemoveUserProfileMutation" -> {
            // Reads the profilId variable; if it is missing the id is null and no profile matches,
            // so the list stays as it was.
            val id = Regex("\"profilId\":\"(\\w+)\"").find(body)?.groupValues?.get(1)
            profiles.removeAll { it.contains("\"id\":\"$id\"") }
            """{"data":{"removeProfile":{"__typename":"ProfileMutationResponse",${profileSettings().drop(1)}}}"""
        }
        operation == "ChildProfilesConfigurationQuery" -> """{"data":{"misc":{"childProfilesConfiguration":{"isEnabled":true}}}}"""
        operation == "UserAvatarUrlsQuery" -> """{"data":{"avatars":["${server.url("/a1.png")}"]}}"""
        operation == "UserPackageQuery" -> """{"data":{"user":{"activePackage":{"__typename":"UserPackage","name":"Basic"}}}}"""
        operation == "OfflineDownloadEnabledQuery" -> """{"data":{"misc":{"offlineDownloadEnabled":false}}}"""
        operation == "MiscQuery" -> """{"data":{"misc":{"__typename":"Misc","loginScreenVideo":null}}}"""
        else -> """{"errors":[{"message":"unexpected"}]}"""
    }

    /**
     * activeProfile is the first remaining profile; once every profile is removed, first() throws.
     */
    private fun profileSettings() = """{"profiles":[${profiles.joinToString(",")}],"activeProfile":${profiles.first()}}"""

    private fun profile(id: String, name: String, child: Boolean) =
        """{"__typename":"Profile","id":"$id","name":"$name","yearOfBirth":1990,"avatarUrl":"","isChild":$child}"""

    private fun token(): String {
        // The payload expires 3600 seconds after now, for example exp 1003600 at second 1000000,
        // and lists no entitlements.
        val payload = """{"exp":${System.currentTimeMillis() / 1000 + 3600},"entitlements":[]}"""
        return "e30." + Base64.getEncoder().encodeToString(payload.toByteArray()) + ".sig"
    }
}
