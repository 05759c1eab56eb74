/*
 * Holds remotely supplied settings as one immutable value: player tuning, per-device-model player
 * lists, feature flags, DNS fallback lookup settings, modal messages and service URLs. As a data
 * class it gets equals, hashCode, copy and componentN functions from its constructor properties.
 * It implements UrlConfig, and the properties marked override are the ones that satisfy that
 * interface. Code typed against UrlConfig therefore sees only that subset of URLs. The others,
 * such as web login, image API, player endpoints and analytics URLs, are reachable only through
 * RemoteConfig.
 */
package se.tv4.tv4play.domain.model.config

import se.tv4.tv4play.domain.model.message.ModalMessage

/**
 * Every property is a non-null val with no default value, so each constructor call must supply all
 * of them. To change a few fields, use copy(...) to build a new instance. Units appear only in the
 * names: the recommendations interval is in minutes, while the end-credits position and the wire
 * tracking interval are in milliseconds. Equality compares the list properties element by element,
 * so two configs with equal contents are equal.
 */
data class RemoteConfig(
    val tvChannelsRecommendationsIntervalMinutes: Long,
    val videoQualityTv: VideoQualitySetting,
    val videoQualityMobile: VideoQualitySetting,
    val modalMessages: List<ModalMessage>,

    // DNS fallback lookup
    val isDnsFallbackLookupEnabled: Boolean,
    val dnsFallbackLookupUrl: String,
    val dnsFallbackBootstrapIps: List<String>,

    // Feature flags
    val isBigscreenVotingEnabled: Boolean,
    val isMobileCdpVotingEnabled: Boolean,
    val isMobilePlayerVotingEnabled: Boolean,
    val isAppRatingDialogEnabled: Boolean,
    val isSifoAnalyticsEnabled: Boolean,
    val isKilkayaEnabled: Boolean,

    // Player config
    val playerPlaybackProtocol: String,
    val playerPlaybackDrm: String,
    val playerDefaultEndCreditsPositionFromEndMs: Long,
    val playerAdsMaxBitRate: Int,
    val playerAdsMaxHeightMobile: Int,
    val playerAdsMaxHeightTv: Int,
    val playerAdsShowNoPrerollsOnResume: Boolean,
    val playerWireTrackingIntervalMs: Long,
    val playerDashOnlyDeviceModels: List<String>,
    val playerTunnelingEnabledDeviceModels: List<String>,
    val playerSoftwareDecoderDeviceModels: List<String>,
    val playerLowInitialBitrateDeviceModels: List<String>,
    val playerIgnorePrerollsDeviceModels: List<String>,
    val playerSubtitleFractionalSize: Float,
    val playerFreeWheelNetworkId: String,
    val playerFreeWheelPauseAdSlotName: String,
    val castReceiverId: String,
    val preferredAdProvider: AdProvider,
    val playerStbTeliaModels: List<String>,
    val playerStbDnaModels: List<String>,
    val playerIsCodecAsyncQueuing: Boolean,

    // URL configurations
    override val clientGatewayApiUrl: String,
    override val accountApiUrl: String,
    override val activationApiUrl: String,
    override val faqUrl: String,
    override val publisherUrl: String,
    override val privacyPolicyUrl: String,
    override val personalDataUrl: String,
    override val userTermsUrl: String,
    override val updateAccountDetailsUrl: String,
    override val deleteAccountUrl: String,
    override val portabilityUrl: String,
    val webLoginPageUrl: String,
    val webRegisterPageUrl: String,
    override val userApiUrl: String,
    val imageApiUrl: String,
    override val shareProgramUrl: String,
    override val shareEpisodeUrl: String,
    override val shareClipUrl: String,
    val playerPlaybackEndpointUrl: String,
    val playerAdsHostUrl: String,
    val playerWireEndpointUrl: String,
    val playerWireAnonymousEndpointUrl: String,
    val playerFreeWheelBaseUrl: String,
    override val deepLinkTransformUrl: String,
    override val unleashProxyUrl: String,
    val upsellPackagesUrl: String,
    val finnPanelApiUrl: String,
    override val renoApiUrl: String,
    val snowplowUrl: String,
    override val serviceMessageServiceUrl: String,
) : UrlConfig
