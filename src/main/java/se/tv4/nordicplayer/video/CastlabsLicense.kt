/*
 * Bundles the two strings, URL and token, that describe a license.
 */
package se.tv4.nordicplayer.video

data class CastlabsLicense(
    val url: String,
    val token: String,
)
