/*
 * Holds a LivePanel's playable assets and pagination. The list is read-only, so
 * LivePanel.mergeWith builds a new instance instead of changing this one.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

data class LivePanelContent(val items: List<PlayableAsset>, override val pagination: Pagination) : Paginated
