/*
 * Optional app and web links; ThemePanel.matchesUpsell reads only webUrl.
 */
package se.tv4.tv4play.domain.model.content.panel

data class ThemePanelUrls(
    val appUrl: String?,
    val webUrl: String?
)
