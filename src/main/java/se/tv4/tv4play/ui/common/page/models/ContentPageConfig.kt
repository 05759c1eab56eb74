package se.tv4.tv4play.ui.common.page.models

import se.tv4.tv4play.domain.model.content.page.PageType

/**
 * Contains configuration for a single content page.
 */
data class ContentPageConfig(
    /** The page's ID. */
    val pageId: String,
    /** The page's content type. */
    val pageType: PageType,
    /** The name to use when tracking the page. */
    val pageTrackingName: String,
    /** Limits to use when loading panels from the page. */
    val panelLimits: ContentPageLimits,
    /** Optional background color fallback. */
    val backgroundFallback: ContentPageBackgroundFallback?,
)
