/*
 * Holds a nullable CastProviderImpl so that cast support can be passed around as one value, even
 * when no cast provider exists.
 */
package se.tv4.tv4play.ui.mobile.player.config

import se.tv4.nordicplayer.player.cast.CastProviderImpl

data class CastProviderHolder(
    val castProviderImpl: CastProviderImpl?
)
