/*
 * Pairs a list of sport event items, typed as Any, with its pagination state.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination

data class SportEventsPanelContent(
    val items: List<Any>,
    override val pagination: Pagination
) : Paginated
