package se.tv4.tv4play.domain.model.content.panel

import android.graphics.Color
import android.net.Uri
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.misc.Upsell

data class ThemePanel(
    override val id: String,
    override val title: String,
    val subtitle: String?,
    val pitch: String?,
    val images: ThemePanelImages,
    val hexColor: String?,
    val showLinkMetadata: Boolean,
    val linkAsset: Asset?,
    val linkText: String,
    val linkUrls: ThemePanelUrls?,
    val trailer: String?,
    val upsell: Upsell?,
    val tierName: String?,
    val disclaimer: String?,
    val bullets: List<String>,
    val campaignLabelImage: String?
) : Panel {
    /** Color parsed from [hexColor], or null if absent or malformed. */
    val parsedColor: Int? by lazy { hexColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } }

    /**
     * Whether the first path segment of the web link URL equals the first
     * path segment of [upsellUrl]. False when there is no web link URL.
     */
    fun matchesUpsell(upsellUrl: String): Boolean {
        // Empty path segments give no match.
        val webUrl = linkUrls?.webUrl ?: return false
        val path = Uri.parse(webUrl).pathSegments?.firstOrNull() ?: return false
        // Both URLs are compared only on their first segment, so differing hosts or deeper paths
        // still match.
        return path == Uri.parse(upsellUrl).pathSegments?.firstOrNull()
    }
}
