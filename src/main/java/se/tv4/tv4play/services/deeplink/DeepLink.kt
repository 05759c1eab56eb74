package se.tv4.tv4play.services.deeplink

import android.content.UriMatcher
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a parsed link can be passed through an Intent or Bundle; each subtype is one kind
 * of target the service emits.
 */
sealed class DeepLink : Parcelable {

    /**
     * Deep links for episodes are in the form tv4play.se/program/{seriesId}/{assetId?}
     * Note that {assetId} can be seriesId, so the string following "program/" isn't necessarily an episode.
     */
    @Parcelize
    class Episode(
        val seriesId: String,
        val autoplay: Boolean,
        val utmSource: String?,
        val assetId: String
    ) : DeepLink()

    @Parcelize
    class News(
        val nid: String,
        val autoplay: Boolean,
        val utmSource: String?,
        val assetId: String
    ) : DeepLink()

    @Parcelize
    class Series(
        val assetId: String,
        val autoplay: Boolean,
        val utmSource: String?,
        val sQuery: String?
    ) : DeepLink() {
        /**
         * Null when there is no "s" query or it is not an integer, e.g. "?s=3" gives 3 and "?s=x"
         * gives null.
         */
        val numericValue: Int? = sQuery?.toIntOrNull()
    }



    @Parcelize
    object OfflineItems : DeepLink()

    companion object {
        /**
         * Code 0 is two segments after /program and code 1 a single one, on the listed hosts only;
         * code 2 is /downloads on any host.
         */
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("tv4play.se", "/program/*/*", 0)
            addURI("www.tv4play.se", "/program/*/*", 0)
            addURI("mtv.fi", "/program/*/*", 0)
            addURI("www.mtv.fi", "/program/*/*", 0)
            addURI("tv4play.se", "/program/*", 1)
            addURI("www.tv4play.se", "/program/*", 1)
            addURI("mtv.fi", "/program/*", 1)
            addURI("www.mtv.fi", "/program/*", 1)

            // Any host
            addURI("*", "/downloads", 2)
        }
    }
}
