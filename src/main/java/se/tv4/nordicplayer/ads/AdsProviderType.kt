/*
 * Lists the provider kinds that providers and ad breaks report.
 */
package se.tv4.nordicplayer.ads

enum class AdsProviderType {
    CSAI,
    SSAI,
    CAST,
}
