/*
 * Holds tracking details; only videoId, videoTitle and videoCategory must be passed, while the
 * rest default to false, null or an empty string.
 */
package se.tv4.nordicplayer.video.tracking

data class YouboraTrackingMetadata(
    val videoId: String,
    val videoTitle: String,
    val videoCategory: String,
    val isLive: Boolean = false,
    val isArchivedVod: Boolean = false,
    val loadBalancerOptions: YouboraLoadBalancerOptions? = null,
    val contentType: String = ""
)
