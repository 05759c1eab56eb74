/*
 * Pairs a clip list with the index of the current clip.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import se.tv4.tv4play.domain.model.content.clip.Clip

data class NextClipContent(
    val items: List<Clip>,
    val itemIndex: Int
)
