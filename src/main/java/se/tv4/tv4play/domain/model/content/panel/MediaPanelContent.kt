/*
 * One fetched window of a media panel's program items, paired with the Pagination it arrived with.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.program.ProgramAsset

data class MediaPanelContent(val items: List<ProgramAsset>, override val pagination: Pagination) : Paginated
