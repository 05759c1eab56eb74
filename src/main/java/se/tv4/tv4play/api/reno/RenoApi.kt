/*
 * Retrofit suspend call to GET notifications, sending the caller's string as the since query
 * parameter.
 */
package se.tv4.tv4play.api.reno

import retrofit2.http.GET
import retrofit2.http.Query
import se.tv4.tv4play.api.reno.dtos.GetRenoNotificationsResponse

interface RenoApi {
    @GET("notifications")
    suspend fun getNotifications(@Query("since") since: String): GetRenoNotificationsResponse
}
