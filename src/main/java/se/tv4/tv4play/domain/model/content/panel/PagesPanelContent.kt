/*
 * One fetched window of a pages panel's link items, paired with the Pagination that merging keeps.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.page.PagesPanelContentItem

data class PagesPanelContent(val items: List<PagesPanelContentItem>, override val pagination: Pagination) : Paginated
