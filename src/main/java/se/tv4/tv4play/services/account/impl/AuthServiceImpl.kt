package se.tv4.tv4play.services.account.impl

import android.util.Base64
import androidx.core.os.bundleOf
import com.google.gson.Gson
import kotlin.random.Random
import kotlin.text.Charsets
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.account.impl.dtos.JwtPayload
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.HttpException
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.domain.model.account.AccessToken
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.util.EventBus
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.RetryStrategy
import se.tv4.tv4play.services.util.isRetryable
import timber.log.Timber

internal class AuthServiceImpl(
    private val authApi: AuthApi,
    private val userStore: UserStore,
    private val clearUserAction: ClearUserAction,
    private val eventBus: EventBus<AccountServiceEvent>,
    private val provideNowUtc: () -> Long,
    private val scope: CoroutineScope,
    private val gson: Gson,
    private val trackingManager: TrackingManager,
    private val clientIdentity: ClientIdentity
) : AuthService {

    private var refreshCompletion: Job? = null
    private var ongoingRefresh: Deferred<AccessToken?>? = null
    private var ongoingRefreshProfileId: String? = null
    private val refreshMutex = Mutex()
    /**
     * The jitter is drawn once per instance, in the range 0 until 300,000 ms. Instances then
     * spread their proactive refreshes over up to five minutes past the token's midpoint.
     */
    private val refreshJitterMs = Random.nextLong(5 * 60 * 1000L)

    override val token get() = userStore.session.refreshToken

    /**
     * The mutex guards starting, picking up and releasing the shared refresh. The await runs after the
     * lock is released, so concurrent callers wait on the same Deferred without blocking each
     * other.
     */
    override suspend fun refreshSession(forceRefresh: Boolean) = refreshMutex.withLock {
        startOrReuseOngoingRefreshAccessToken(
            userStore.user.session.profileId,
            userStore.user.isActiveProfileChild,
            forceRefresh
        )
    }.await()

    override suspend fun checkSession(): AccessToken? {
        // Without an access token there is nothing to validate
        val accessToken = userStore.session.accessToken
        if (accessToken.isEmpty()) {
            return null
        }

        // Parse jwt and check the current expiration date
        val jwtPayload = parseJwtPayload(accessToken)
            ?: return AccessToken(accessToken, null)

        // If jwt has expired or expires within ten seconds, trigger a refresh
        val expirationSeconds = jwtPayload.expiresAt
        if (expirationSeconds != null) {
            val expirationMillis = expirationSeconds * 1000L
            // With expiresAt = 4600 s, a refresh is forced once now passes 4,590,000 ms. Failures
            // here propagate to the caller, unlike the best-effort refresh below.
            if (expirationMillis - 10_000 < provideNowUtc()) {
                return refreshSession(false)
            }
        }

        // Refresh the session once the current time has passed the middle between issuedAt and expiresAt,
        // offset by a random jitter of up to five minutes
        val refreshStartMillis = jwtPayload.issuedAt?.let { start ->
            jwtPayload.expiresAt?.let { end ->
                ((start + end) / 2) * 1000L
            }
        }

        if (refreshStartMillis != null && provideNowUtc() > refreshStartMillis + refreshJitterMs) {
            // Make a best effort attempt at refreshing the session to verify
            // that the refresh token is still working. If it is, a new access token is fetched
            return try {
                refreshSession(false)
            } catch (e: Exception) {
                Timber.e(e, "Access token refresh error")
                // On any failure the current, still unexpired token is returned, so a failed
                // proactive refresh never blocks the caller.
                AccessToken(accessToken, jwtPayload.entitlements)
            }
        }

        return AccessToken(accessToken, jwtPayload.entitlements)
    }

    /**
     * Cancelling the completion job first keeps it from clearing state for a refresh it no longer
     * tracks.
     */
    override fun clear() {
        refreshCompletion?.cancel()
        refreshCompletion = null
        ongoingRefresh?.cancel()
        ongoingRefresh = null
        ongoingRefreshProfileId = null
    }

    override suspend fun login(profileId: String, isChild: Boolean) = refreshMutex.withLock {
        startOrReuseOngoingRefreshAccessToken(
            profileId,
            isChild,
            false
        )
    }.await()

    /**
     * Returns null when there is no middle part or when base64 or JSON decoding fails. Callers
     * then treat the token as having no known expiry.
     */
    private fun parseJwtPayload(jwtToken: String): JwtPayload? {
        // The payload is the middle, dot separated part of the token
        val body = jwtToken
            .substringAfter('.')
            .substringBefore('.')
            .takeIf { it.isNotEmpty() }
            ?: return null
        // JWT blob is a base64 encoded json object
        val jwtJson = try {
            String(Base64.decode(body, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.e(e, "JWT token parse error")
            return null
        }

        return try {
            gson.fromJson(jwtJson, JwtPayload::class.java)
        } catch (e: Exception) {
            Timber.e(e, "JWT parse error")
            null
        }
    }

    private fun startOrReuseOngoingRefreshAccessToken(
        profileId: String?,
        isChild: Boolean,
        ignoreOngoingRefreshes: Boolean
    ): Deferred<AccessToken?> {
        // A running refresh is shared with later callers only if it was started for the same
        // profile id and is not cancelled. Callers that ignore ongoing refreshes always start a
        // new one.
        val currentRefresh = ongoingRefresh
        if (currentRefresh != null &&
            !ignoreOngoingRefreshes &&
            !currentRefresh.isCancelled &&
            profileId == ongoingRefreshProfileId
        ) {
            return currentRefresh
        }

        // Otherwise refresh access token and set the current one as the ongoing
        val refresh = scope.async {
            fetchAndStoreRefreshedAccessToken(token, profileId, isChild)
        }
        // Only one refresh is tracked at a time, so any previous one is cancelled before being
        // replaced.
        ongoingRefresh?.cancel()
        ongoingRefresh = refresh
        ongoingRefreshProfileId = profileId

        // Keep the finished refresh around for a minute so that it can be reused
        refreshCompletion?.cancel()
        // After success, the result stays reusable for 60 s. On failure, the delay is skipped and
        // the shared state is cleared right away. A cancelled job leaves the state to its canceller.
        val completion = scope.launch {
            try {
                refresh.await()
                delay(60_000)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Token refresh error")
            }
            refreshMutex.withLock {
                if (ongoingRefresh === refresh) {
                    ongoingRefresh = null
                    ongoingRefreshProfileId = null
                }
            }
        }
        refreshCompletion = completion
        // This resets the handle once the job ends, whether it finished normally or was cancelled.
        completion.invokeOnCompletion { if (refreshCompletion === completion) refreshCompletion = null }

        return refresh
    }

    private suspend fun fetchAndStoreRefreshedAccessToken(
        refreshToken: String,
        profileId: String?,
        isChild: Boolean
    ): AccessToken? {
        if (refreshToken.isEmpty()) {
            return null
        }

        val retryStrategy: RetryStrategy = ExponentialBackoffStrategy(200L, 10_000L, 5)
        var attempt = 0
        while (true) {
            val accessToken = try {
                try {
                    authApi.refreshAccessToken(refreshToken, profileId, isChild)
                } catch (e: HttpException) {
                    // Errors other than 401 fall through to the outer catch, where they may be
                    // retried.
                    if (e.statusCode != 401) {
                        throw e
                    }
                    // The refresh token was rejected: log the user out
                    val eventProperties = bundleOf(
                        "client_name" to clientIdentity.clientName
                    )
                    trackingManager.firebase.logEvent(
                        "user_force_logged_out",
                        eventProperties
                    )
                    clearUserAction.clearUser()
                    eventBus.post(AccountServiceEvent.ForcedLogoutEvent)
                    // A rejected refresh token is never retried. The user is cleared and null is
                    // returned.
                    return null
                }
            } catch (e: Exception) {
                // The attempt counter starts at 0, so up to maxAttempts retries follow the first
                // call. Each waits the strategy's delay for that attempt.
                if (attempt < retryStrategy.maxAttempts() && isRetryable(e)) {
                    Timber.d(e, "Failed retry $attempt")
                    delay(retryStrategy.delayForAttempt(attempt))
                    attempt++
                    continue
                } else {
                    throw e
                }
            }

            // The refresh token is stored unchanged. Only the access token and profile id come
            // from this call.
            val session = Session(accessToken, refreshToken, profileId)
            val entitlements = parseJwtPayload(accessToken)?.entitlements
            userStore.user = userStore.user.copy(session = session, hasActiveSubscription = !entitlements.isNullOrEmpty())

            // An empty access token is still stored but yields null. Unparseable payloads still
            // return the token, with null entitlements.
            if (accessToken.isNotEmpty()) {
                return AccessToken(accessToken, entitlements)
            }

            return null
        }
    }

    companion object
}
