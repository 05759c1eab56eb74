/*
 * OkHttp interceptor that adds a bearer access token from AuthService to requests that have no
 * Authorization header. It blocks the calling thread on checkSession to get a token and sends the
 * request with it. If the server answers 401, it closes that response, blocks on refreshSession
 * and retries once with the new token. If no token can be had, because a RemoteApiException was
 * thrown or null came back, the request is still sent, without authentication, instead of failing.
 */
package se.tv4.tv4play.app.networking

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.AccessToken
import se.tv4.tv4play.services.account.AuthService

import timber.log.Timber

class AuthHeaderInterceptor(private val authService: AuthService) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chain = chain as RealInterceptorChain
        val request = chain.request()

        // there is already a token -> continue
        if (request.header("Authorization") != null) {
            // An Authorization header set by the caller is left as it is, and no token lookup
            // happens.
            return chain.proceed(request)
        }

        val authToken = runBlocking {
            try {
                authService.checkSession()
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to get valid access token")
                null
            }
        }

        // we have no valid token -> continue
        if (authToken == null) {
            return chain.proceed(request)
        }

        return chain.proceed(addAuthHeader(request, authToken)).firstAttemptWasUnauthorized {
            val refreshedAuthToken = runBlocking {
                try {
                    authService.refreshSession(false)
                } catch (e: RemoteApiException) {
                    Timber.e(e, "Failed to refresh access token")
                    null
                }
            }

            // we have no valid token -> continue
            if (refreshedAuthToken == null) {
                return@firstAttemptWasUnauthorized chain.proceed(request)
            }

            return@firstAttemptWasUnauthorized chain.proceed(addAuthHeader(request, refreshedAuthToken))
        }
    }

    /**
     * The 401 response is closed so its resources are released before the retry. There is only one
     * retry, because the retried response is returned as it is, even if it is also a 401.
     */
    private fun Response.firstAttemptWasUnauthorized(refreshToken: () -> Response): Response = if (this.code == 401) {
        close()
        refreshToken()
    } else {
        this
    }

    companion object {
        private fun addAuthHeader(request: Request, token: AccessToken): Request {
            return request.newBuilder().apply {
                addHeader("Authorization", "Bearer ${token.token}")
                // All entitlements go into one header as a comma-joined list, so ["a", "b"] is
                // sent as "a,b".
                if (token.entitlements != null) {
                    addHeader("user-entitlements", token.entitlements.joinToString(","))
                }
            }.build()
        }
    }
}
