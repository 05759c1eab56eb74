/*
 * Turns an incoming Uri into a navigation callback. handleUri sends tv4play-scheme links to
 * handleDeepLink and matches all others against DeepLink.uriMatcher, building an Episode, News,
 * Series or OfflineItems value for onLink. For tv4play links, some hosts are first rewritten
 * through the transform API before dispatchHostAndPath hands the host and first path segment to
 * onDeepLink. When no callback is invoked, an error is logged.
 */
package se.tv4.tv4play.services.deeplink

import android.net.Uri
import android.text.TextUtils

import se.tv4.tv4play.api.deeplink.DeepLinkTransformApi

import timber.log.Timber

class DeepLinkService(private val deepLinkTransform: DeepLinkTransformApi) {

    /**
     * Handle a deep link uri.
     *
     * @param deepLink Deep link.
     * @param onLink   Consumer for normal deep link.
     * @param onDeepLink   Consumer for host and first path segment of tv4play:// links.
     */
    suspend fun handleUri(
        deepLink: Uri,
        onLink: (DeepLink) -> Unit,
        onDeepLink: (String, String) -> Unit,
    ) {
        Timber.d("Handling deep link uri $deepLink")

        // consumed is true only when a callback ran, either because a matcher case built a
        // DeepLink or because handleDeepLink returned true.
        val consumed = when {
            deepLink.scheme.equals("tv4play", ignoreCase = true) -> handleDeepLink(deepLink, onDeepLink)
            else -> when (DeepLink.uriMatcher.match(deepLink)) {
                0 -> {
                    // pathSegments[0] is "program", so for tv4play.se/program/nyheterna/123 index
                    // 1 is "nyheterna" and last() is "123", which gives a News link.
                    val nidOrSeriesId = deepLink.pathSegments[1]
                    val autoplay = deepLink.getBooleanQueryParameter("autoplay", false)
                    val utmSource = deepLink.getQueryParameter("utm_source")
                    val assetId = deepLink.pathSegments.last()
                    if (nidOrSeriesId == "nyheterna") {
                        DeepLink.News(nidOrSeriesId, autoplay, utmSource, assetId)
                    } else {
                        DeepLink.Episode(nidOrSeriesId, autoplay, utmSource, assetId)
                    }
                }
                1 -> {
                    val seriesId = deepLink.pathSegments[1]
                    val autoplay = deepLink.getBooleanQueryParameter("autoplay", false)
                    val utmSource = deepLink.getQueryParameter("utm_source")
                    val sQuery = deepLink.getQueryParameter("s")
                    DeepLink.Series(seriesId, autoplay, utmSource, sQuery)
                }
                // Matcher code 2 is /downloads on any host and reads no query parameters.
                2 -> DeepLink.OfflineItems
                else -> null
            }?.also(onLink) != null
        }
        if (!consumed) {
            Timber.e(Exception("Unknown uri scheme ${deepLink.scheme}"), "Failed to process uri scheme")
        }
    }

    private suspend fun handleDeepLink(
        uri: Uri,
        onDeepLink: (String, String) -> Unit
    ): Boolean {
        val firstSegment = if (uri.pathSegments.isEmpty()) "" else uri.pathSegments.get(0).trim()
        // The listed ext and nid hosts, news with a non-empty digit-only segment, play with a
        // digit-only segment and details with a segment that is all digits or has none are sent
        // through the transform API; every other host is dispatched unchanged.
        val dispatch = uri.host?.let { host ->
            when (host) {
                "ext-live",
                "ext-program",
                "nid",
                "ext-series",
                "ext-episode" -> true

                "news" -> firstSegment.isNotEmpty() && TextUtils.isDigitsOnly(firstSegment)
                "play" -> TextUtils.isDigitsOnly(firstSegment)
                "details" -> TextUtils.isDigitsOnly(firstSegment) || firstSegment.none { it.isDigit() }
                else -> false
            }
        } ?: false
        if (!dispatch) {
            return dispatchHostAndPath(uri, onDeepLink)
        }
        // A null or empty transform result returns false, so handleUri logs the link as
        // unprocessed.
        val transformed = deepLinkTransform.transformDeepLink(uri.toString()).orEmpty()
        return if (transformed.isNotEmpty()) {
            dispatchHostAndPath(Uri.parse(transformed), onDeepLink)
        } else {
            false
        }
    }

    companion object {
        private fun dispatchHostAndPath(
            uri: Uri,
            onDeepLink: (String, String) -> Unit
        ): Boolean {
            val firstSegment = if (uri.pathSegments.isEmpty()) "" else uri.pathSegments.get(0).trim()
            val host = uri.host
            // A Uri without a host cannot be dispatched and reports false.
            return if (host != null) {
                onDeepLink(host, firstSegment)
                true
            } else {
                false
            }
        }

    }
}
