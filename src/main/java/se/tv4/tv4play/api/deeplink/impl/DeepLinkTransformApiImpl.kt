/*
 * Rewrites a deep link by URL-encoding it, appending it to the configured transform URL and
 * returning the new link from the REST response. HTTP errors are logged and become null.
 */
package se.tv4.tv4play.api.deeplink.impl

import java.net.URLEncoder
import retrofit2.HttpException
import se.tv4.tv4play.api.deeplink.DeepLinkTransformApi
import se.tv4.tv4play.domain.model.config.UrlConfig
import timber.log.Timber

internal class DeepLinkTransformApiImpl(
    private val deepLinkRestApi: DeepLinkTransformRestApi,
    private val urlConfig: UrlConfig
) : DeepLinkTransformApi {

    override suspend fun transformDeepLink(deepLink: String): String? {
        // Form encoding escapes characters such as / ? & and turns spaces into +, so "a b" becomes
        // "a+b" and the whole link travels as one value.
        val encodedDeepLink = URLEncoder.encode(deepLink, "UTF-8")
        // No separator is added here, so the configured URL must already end where the encoded
        // link belongs.
        val completeUrlWithEncodedDeepLink = "${urlConfig.deepLinkTransformUrl}$encodedDeepLink"
        return try {
            deepLinkRestApi.transformDeepLink(completeUrlWithEncodedDeepLink).new
        } catch (e: HttpException) {
            Timber.e(e, "Error transforming deeplink $deepLink")
            null
        }
    }
}
