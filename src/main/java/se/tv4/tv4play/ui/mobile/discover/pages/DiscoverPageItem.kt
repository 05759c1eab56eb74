/*
 * Wraps one Page as a list row for the discover pages adapter.
 */
package se.tv4.tv4play.ui.mobile.discover.pages

import se.tv4.tv4play.domain.model.content.page.Page

data class DiscoverPageItem(
    val page: Page,
)
