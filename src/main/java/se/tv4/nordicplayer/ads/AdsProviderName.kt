/*
 * Names the ad sources a provider can report itself as.
 */
package se.tv4.nordicplayer.ads

enum class AdsProviderName {
    FREE_WHEEL,
    PULSE,
    VELNODEX,
    INSTREAM,
    CAST,
    TEST,
}
