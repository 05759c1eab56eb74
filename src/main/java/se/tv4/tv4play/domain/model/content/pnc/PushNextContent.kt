package se.tv4.tv4play.domain.model.content.pnc

import se.tv4.tv4play.domain.model.content.clip.Clip

/**
 * The clips to push next, in play order.
 */
data class PushNextContent(
    val clips: List<Clip>,
)
