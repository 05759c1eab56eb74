package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination

/**
 * One page of a season's episodes.
 */
data class SeasonContent(
    val episodes: List<Episode>,
    override val pagination: Pagination,
) : Paginated
