/*
 * Retrofit declarations for logging out one session, logging out all sessions and fetching the
 * current user. Each method takes the full Authorization header value, so callers must add the
 * "Bearer " prefix themselves.
 */
package se.tv4.tv4play.api.account.impl

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

import se.tv4.tv4play.api.account.impl.dtos.UserDto

interface AuthRestApi {
    @PUT("logout")
    suspend fun logout(
        @Header("Authorization") accessToken: String,
    )

    @PUT("logout_all")
    suspend fun logoutAll(
        @Header("Authorization") accessToken: String,
    )

    @GET("user/me")
    suspend fun getUser(
        @Header("Authorization") accessToken: String,
    ): UserDto
}
