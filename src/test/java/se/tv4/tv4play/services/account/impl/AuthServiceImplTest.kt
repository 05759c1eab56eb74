/*
 * Tests AuthServiceImpl's session refresh and LogoutActionImpl against a MockWebServer. The
 * suppression lets this file use declarations from the production code that would otherwise be
 * hidden from the test module. setUp starts the server and builds the Retrofit APIs on its URL. It
 * then builds a TrackingManager over no-op trackers, and the service around an in-memory user
 * store, a counting clear-user action and an event bus whose events are collected. Each test
 * queues the server's answer, runs the call, and then inspects the recorded request, the store and
 * the events. tearDown cancels the scope and stops the server.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package se.tv4.tv4play.services.account.impl

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.account.impl.AuthApiImpl
import se.tv4.tv4play.api.account.impl.AuthRestApi
import se.tv4.tv4play.api.account.impl.OauthRestApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.ClientIdentityImpl
import se.tv4.tv4play.domain.model.account.AccessToken
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.adobe.AdobeAnalyticsProvider
import se.tv4.tv4play.services.tracking.crash.CrashAnalytics
import se.tv4.tv4play.services.tracking.logging.CoreTrackingLogger
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTracker
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthServiceImplTest {

    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope is handed to the
     * service and cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val userStore = MemoryUserStore()
    /**
     * Only events published after the subscription made at the end of setUp land in events.
     */
    private val eventBus = EventBus<AccountServiceEvent>(PublishSubject.create<Any>())
    private val events = mutableListOf<Any>()
    /**
     * Counts calls, so the logout test can assert that the user is cleared exactly once.
     */
    private var clearedUsers = 0
    /**
     * Clears the in-memory store as well as counting, so the store reflects what a real clear
     * would leave.
     */
    private val clearUserAction = object : ClearUserAction {
        override fun clearUser() {
            clearedUsers++
            userStore.clearUser()
        }
    }
    /**
     * Set in setUp, because the API depends on the server URL, which exists only once the server
     * has started.
     */
    private lateinit var authApi: AuthApiImpl
    private lateinit var trackingManager: TrackingManager
    private lateinit var authService: AuthServiceImpl

    @Before
    fun setUp() {
        server.start()
        // Retrofit and OkHttp send every call to the mock server's root, so request paths can be
        // compared as given, such as /oauth/refresh.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val clientIdentity = ClientIdentityImpl(false, false)
        authApi = AuthApiImpl(retrofit.create(AuthRestApi::class.java), retrofit.create(OauthRestApi::class.java), clientIdentity)
        val context: Context = RuntimeEnvironment.getApplication()
        // The no-op objects below stand in for Sifo, Snowplow, crash analytics and consent; only
        // Firebase Analytics, the core logger and Adobe are real.
        trackingManager = TrackingManager(
            FirebaseAnalytics.getInstance(context),
            NoSifo,
            NoSnowplow,
            NoCrashAnalytics,
            CoreTrackingLogger(),
            NoConsent,
            AdobeAnalyticsProvider(),
        )
        // The clock lambda reads real time, which is why the tokens in the tests are built
        // relative to System.currentTimeMillis().
        authService = AuthServiceImpl(
            authApi, userStore, clearUserAction, eventBus, { System.currentTimeMillis() }, scope, Gson(),
            trackingManager, clientIdentity,
        )
        eventBus.subject.subscribe { events.add(it) }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndStored() = runBlocking {
        // JWT times are in seconds, so the milliseconds are divided by 1000.
        val nowSeconds = System.currentTimeMillis() / 1000
        // exp lies 60 s in the past, so the stored token counts as expired; with nowSeconds = 1
        // 000 000, for example, exp is 999 940.
        val expired = jwt("""{"exp":${nowSeconds - 60},"iat":${nowSeconds - 3600}}""")
        val fresh = jwt("""{"exp":${nowSeconds + 3600},"iat":$nowSeconds,"entitlements":["premium","sport"]}""")
        // The child flag and profile id set here are expected back in the refresh request's body.
        userStore.user = User.EMPTY.copy(session = Session(expired, "refresh-1", "profile-7"), isActiveProfileChild = true)
        // The only queued answer; the service takes the new token from access_token.
        server.enqueue(MockResponse().setBody("""{"access_token":"$fresh"}"""))

        val token = authService.checkSession()

        // The entitlements come from the fresh token's payload, in order.
        assertEquals(AccessToken(fresh, listOf("premium", "sport")), token)
        // The refresh token and profile id are kept, and only the access token is replaced.
        assertEquals(Session(fresh, "refresh-1", "profile-7"), userStore.session)
        // takeRequest blocks until the service's request has reached the server.
        val request = server.takeRequest()
        assertEquals("/oauth/refresh", request.path)
        // Gson reads the body into a Map, so a JSON true comes back as Boolean true, which the
        // last assertion checks.
        val body = Gson().fromJson(request.body.readUtf8(), Map::class.java)
        assertEquals("refresh-1", body["refresh_token"])
        assertEquals("profile-7", body["profile_id"])
        assertEquals(true, body["is_child"])
    }

    @Test
    fun logoutEndsServerSessionAndClearsUser() = runBlocking {
        userStore.user = User.EMPTY.copy(session = Session("access-1", "refresh-1", null))
        // 204 carries no body; logout needs only the status.
        server.enqueue(MockResponse().setResponseCode(204))

        // Shares the API, store, bus and clear action with authService, so its effects show up in
        // the fields checked below.
        LogoutActionImpl(authApi, trackingManager, clearUserAction, eventBus, userStore, authService).logout("/my-account")

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/logout", request.path)
        // The bearer header is built from the access token held in the store's session.
        assertEquals("Bearer access-1", request.getHeader("Authorization"))
        assertEquals(1, clearedUsers)
        assertEquals(Session.EMPTY, userStore.session)
        // The list must hold exactly one LogoutEvent, so a duplicate or extra event fails the
        // test.
        assertEquals(listOf<Any>(AccountServiceEvent.LogoutEvent), events)
    }

    /**
     * Builds a three-part dotted token whose middle part is the standard Base64 of the given JSON;
     * the test depends only on that payload.
     */
    private fun jwt(payload: String): String =
        "e30." + java.util.Base64.getEncoder().encodeToString(payload.toByteArray()) + ".sig"

    /**
     * session is derived from user, so setting user sets the session too; clearUser resets to
     * User.EMPTY, whose session the logout test expects to equal Session.EMPTY.
     */
    private class MemoryUserStore : UserStore {
        override var currentProfileId: String? = ""
        override var user: User = User.EMPTY
        override val session: Session get() = user.session
        override fun clearUser() {
            user = User.EMPTY
        }
    }

    /**
     * No-op trackers: each method returns Unit, so tracking during login and logout sends nothing.
     */
    private object NoSifo : SifoTrackerClient {
        override fun initialize(activity: android.app.Activity) = Unit
        override fun trackContentView(title: String, categories: List<String>, contentId: String) = Unit
        override fun trackCategory(category: String) = Unit
        override fun sendTag(category: String, contentId: String) = Unit
    }

    private object NoSnowplow : SnowplowTracker {
        override fun trackSearchGridResultClick(data: Map<String, Any?>) = Unit
        override fun trackSearchListResultClick(data: Map<String, Any?>) = Unit
        override fun trackSearchResultItemImpression(data: Map<String, Any?>) = Unit
        override fun trackSearchNoInputClick(data: Map<String, Any?>) = Unit
        override fun trackSearchAbandonment(data: Map<String, Any?>) = Unit
        override fun setUserId(userId: String?) = Unit
        override fun initialize(applicationContext: Context) = Unit
    }

    private object NoCrashAnalytics : CrashAnalytics {
        override fun setUserId(userId: String?) = Unit
    }

    /**
     * Reports consent as uninitialized, with no banner to show and no performance consent.
     */
    private object NoConsent : OneTrustConsentManager {
        override val isInitialized = false
        override fun initialize(callback: OneTrustConsentManager.InitResultCallback) = Unit
        override fun clearInitResultCallback() = Unit
        override fun setEventListener(listener: OneTrustConsentManager.EventListener) = Unit
        override fun clearEventListener() = Unit
        override fun dismissUi(activity: OneTrustConsentActivity) = Unit
        override fun showBanner(activity: OneTrustConsentActivity) = Unit
        override fun shouldShowBanner() = false
        override fun showPreferenceCenter(activity: OneTrustConsentActivity) = Unit
        override fun hasPerformanceConsent() = false
    }
}
