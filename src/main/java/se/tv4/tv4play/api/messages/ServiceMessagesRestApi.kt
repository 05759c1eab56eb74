/*
 * Retrofit declaration of the published service messages GET endpoint, returning the raw Response.
 */
package se.tv4.tv4play.api.messages

import retrofit2.Response
import retrofit2.http.GET
import se.tv4.tv4play.api.messages.dtos.ServiceMessagesResponse

interface ServiceMessagesRestApi {
    @GET("/messages/published")
    suspend fun fetchPublishedMessages(): Response<ServiceMessagesResponse>
}
