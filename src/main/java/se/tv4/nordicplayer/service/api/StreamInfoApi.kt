/*
 * Retrofit interface that GETs stream info from a URL passed whole to each call.
 */
package se.tv4.nordicplayer.service.api

import retrofit2.http.GET
import retrofit2.http.Url

import se.tv4.nordicplayer.service.data.StreamInfoResponse

interface StreamInfoApi {
    @GET
    suspend fun getStreamInfo(
        @Url url: String,
    ): StreamInfoResponse
}
