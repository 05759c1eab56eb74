/*
 * Ties each live variant to a seek point; ORIGIN has none.
 */
package se.tv4.nordicplayer.video

import se.tv4.nordicplayer.player.SeekPoint

enum class LiveStreamVariant(val seekPoint: SeekPoint?) {
    START(SeekPoint.START),
    LIVE(SeekPoint.LIVE),
    ORIGIN(null),
}
