package se.tv4.tv4play.api.deeplink

/**
 * Deep link transformation transforms old deep links
 * to the new format.
 */
interface DeepLinkTransformApi {

    /**
     * Returns the new-format link, or null when the transform request fails with an HTTP error.
     */
    suspend fun transformDeepLink(deepLink: String): String?
}
