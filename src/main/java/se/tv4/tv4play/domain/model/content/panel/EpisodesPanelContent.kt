/*
 * Holds one batch of a panel's episodes together with its pagination state, which the Paginated
 * interface requires.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.series.Episode

data class EpisodesPanelContent(val items: List<Episode>, override val pagination: Pagination) : Paginated
