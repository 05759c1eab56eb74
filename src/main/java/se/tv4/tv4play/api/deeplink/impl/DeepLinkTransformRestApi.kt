/*
 * Retrofit endpoint that GETs a prebuilt full URL and parses the body as DeepLinkRestResponse.
 */
package se.tv4.tv4play.api.deeplink.impl

import retrofit2.http.GET
import retrofit2.http.Url

interface DeepLinkTransformRestApi {

    @GET
    suspend fun transformDeepLink(@Url completeUrlWithEncodedDeepLink: String): DeepLinkRestResponse
}
