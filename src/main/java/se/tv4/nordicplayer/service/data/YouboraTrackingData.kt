/*
 * Carries Youbora analytics settings for one video, parsed by Gson.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

/**
 * The four balancer properties take their JSON keys without the prefix, so profileName fills
 * balancerProfileName; they and channelType are nullable, unlike id, title, category and isLive.
 */
data class YouboraTrackingData(
    @SerializedName("id")
    val videoId: String,
    @SerializedName("title")
    val videoTitle: String,
    @SerializedName("category")
    val videoCategory: String,
    @SerializedName("isLive")
    val isLive: Boolean,
    @SerializedName("allowSpecialDelimitersInUrl")
    val balancerAllowSpecialDelimitersInUrl: Boolean?,
    @SerializedName("domainWhitelistRegex")
    val balancerDomainWhitelistRegex: List<String>?,
    @SerializedName("profileName")
    val balancerProfileName: String?,
    @SerializedName("bucketName")
    val balancerBucketName: String?,
    @SerializedName("channelType")
    val channelType: String?
)
