/*
 * Describes the page and panel that something was reached from, and is Parcelable so Android can
 * pass it between components.
 */
package se.tv4.tv4play.domain.model.content.page

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PagePanelSource(
    val panelId: String,
    val pageId: String,
    val pageTitle: String,
    val pageTrackingName: String,
    val parentAssetId: String?
) : Parcelable {

    companion object {
        /**
         * Fixed default source with the page id "just nu" and no parent asset.
         */
        val justNu = PagePanelSource(
            panelId = "",
            pageId = "just nu",
            pageTitle = "",
            pageTrackingName = "",
            parentAssetId = null
        )

        /**
         * Keeps every field of justNu except the tracking name.
         */
        fun fromPageName(pageName: String): PagePanelSource {
            return justNu.copy(pageTrackingName = pageName)
        }
    }
}
