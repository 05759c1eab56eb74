package se.tv4.nordicplayer.config

/**
 * Player client configuration
 *
 * Pass an instance of this class to the PlayerInit class
 *
 */
data class ClientConfig (
    val appVersion: String,
    val deviceType: DeviceType,
    val screenWidth: Int,
    val screenHeight: Int,
    val playerLanguageCode: String = "sv",
    val userId: String,
    val userPersistentId: String?,
    val userAdvertisingId: String?,
    val useGenericAds: Boolean,
    val playerMode: PlayerMode,
    val deviceTypeAdTags: List<String>
)
