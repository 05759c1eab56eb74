package se.tv4.tv4play.domain.model.content.pnc

/**
 * Clips are typed as Any, so callers must check each element's type before use.
 */
data class PushNextContent(
    val clips: List<Any>,
)
