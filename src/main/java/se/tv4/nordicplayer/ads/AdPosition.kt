/*
 * Marks whether an ad plays before the content or mid-stream.
 */
package se.tv4.nordicplayer.ads

enum class AdPosition {
    PREROLL,
    MIDROLL,
}
