/*
 * Test ad-server request settings; every field has a default, so TestAdServerConfig() needs no
 * arguments.
 */
package se.tv4.nordicplayer.config.ads

/**
 * postrollAdBreak defaults to the consentCheck argument, so TestAdServerConfig(consentCheck =
 * false) also gives postrollAdBreak = false unless it is passed explicitly.
 */
data class TestAdServerConfig(
    val consentCheck: Boolean? = true,
    val prerollAdBreak: Boolean? = false,
    val postrollAdBreak: Boolean? = consentCheck,
    val adBreakPoints: String? = "300,900",
    val midRollAdBreakDuration: UInt = 15u,
    val userID: String = "player-android",
    val userOS: String? = "Android",
    val clientIP: String? = null,
    val minAdPodDuration: UInt? = 5u,
    val maxAdPodDuration: UInt? = 30u,
    val adPodSize: UInt? = 3u,
    val userAgent: String? = "Mozilla/5.0",
    val coll: String? = null,
)
