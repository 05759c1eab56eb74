/*
 * Three fixed tier values; VideoPlayback carries one as its optional userTier.
 */
package se.tv4.nordicplayer.video

enum class UserTier {
    AVOD,
    HVOD,
    SVOD
}
