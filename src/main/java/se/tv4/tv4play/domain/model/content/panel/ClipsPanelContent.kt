/*
 * Pairs a list of clips with the Pagination for that page.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination

data class ClipsPanelContent(val items: List<Clip>, override val pagination: Pagination) : Paginated
