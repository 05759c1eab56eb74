/*
 * Holds load-balancer settings, including a list of domain whitelist pattern strings.
 */
package se.tv4.nordicplayer.video.tracking

data class YouboraLoadBalancerOptions(
    val allowSpecialDelimitersInUrl: Boolean,
    val domainWhitelistRegex: List<String>,
    val profileName: String,
    val bucketName: String
)
