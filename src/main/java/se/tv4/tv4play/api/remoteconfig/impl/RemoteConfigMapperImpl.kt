/*
 * Turns remote configuration into a RemoteConfig domain object, either from a fetched
 * FirebaseRemoteConfig through map or from a plain key-to-string map through mapDefaults. Both
 * methods fill the same RemoteConfig fields from the same companion-object keys. They share three
 * private parsers: parseAdProvider for the ad provider name, splitDeviceList for comma-separated
 * lists and parseModalMessages for a JSON array of messages. The Firebase path takes typed values
 * from the library getters, while the defaults path converts each string itself and throws when a
 * required key is absent or a number does not parse. Adding a field means a key constant plus a
 * matching line in both methods.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import se.tv4.tv4play.domain.model.config.AdProvider
import se.tv4.tv4play.domain.model.config.RemoteConfig
import se.tv4.tv4play.domain.model.config.VideoQualitySetting
import se.tv4.tv4play.domain.model.config.fromStringId
import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.domain.util.DateTimeUtils

/**
 * The injected Gson is used only to decode the modal messages JSON in parseModalMessages.
 */
internal class RemoteConfigMapperImpl(
    private val gson: Gson
) : RemoteConfigMapper {

    /**
     * Builds a RemoteConfig from the active Firebase values, reading each key with the getter that
     * matches the field type. A key with no value yields the library's default for that type
     * rather than an error, but parseModalMessages can still throw on malformed JSON or an
     * unreadable date. The Int ad limits are read as Long and narrowed with toInt, and the
     * subtitle size is read as Double and narrowed to Float.
     */
    override fun map(config: FirebaseRemoteConfig): RemoteConfig {
        // Each field set here needs its twin in mapDefaults so that both sources produce a fully
        // populated RemoteConfig.
        return RemoteConfig(
            tvChannelsRecommendationsIntervalMinutes = config.getLong(KEY_TV_CHANNEL_RECOMMENDATION_INTERVAL_MINUTES),
            videoQualityTv = fromStringId(
                config.getString(KEY_VIDEO_QUALITY_TV),
                VideoQualitySetting.DEFAULT_TV
            ),
            videoQualityMobile = fromStringId(
                config.getString(KEY_VIDEO_QUALITY_MOBILE),
                VideoQualitySetting.DEFAULT_MOBILE,
            ),
            modalMessages = parseModalMessages(config.getString(KEY_MODAL_MESSAGES)),
            isDnsFallbackLookupEnabled = config.getBoolean(KEY_DNS_LOOKUP_ENABLED),
            dnsFallbackLookupUrl = config.getString(KEY_DNS_LOOKUP_URL),
            dnsFallbackBootstrapIps = splitDeviceList(config.getString(KEY_DNS_LOOKUP_BOOTSTRAP_IPS)),
            isBigscreenVotingEnabled = config.getBoolean(KEY_BIGSCREEN_VOTING_ENABLED),
            isMobileCdpVotingEnabled = config.getBoolean(KEY_MOBILECDP_VOTING_ENABLED),
            isMobilePlayerVotingEnabled = config.getBoolean(KEY_MOBILEPLAYER_VOTING_ENABLED),
            isAppRatingDialogEnabled = config.getBoolean(KEY_APP_RATING_DIALOG_ENABLED),
            isSifoAnalyticsEnabled = config.getBoolean(KEY_SIFO_ANALYTICS_ENABLED),
            isKilkayaEnabled = config.getBoolean(KEY_KILKAYA_ENABLED),
            playerPlaybackProtocol = config.getString(KEY_PLAYER_DEFAULT_PLAYBACK_PROTOCOL),
            playerPlaybackDrm = config.getString(KEY_PLAYER_DEFAULT_DRM),
            playerDefaultEndCreditsPositionFromEndMs = config.getLong(KEY_PLAYER_DEFAULT_END_CREDITS_FROM_END_POSITION_MS),
            playerAdsMaxBitRate = config.getLong(KEY_PLAYER_ADS_MAX_BITRATE).toInt(),
            playerAdsMaxHeightMobile = config.getLong(KEY_PLAYER_ADS_MAX_HEIGHT_MOBILE).toInt(),
            playerAdsMaxHeightTv = config.getLong(KEY_PLAYER_ADS_MAX_HEIGHT_TV).toInt(),
            playerAdsShowNoPrerollsOnResume = config.getBoolean(KEY_PLAYER_ADS_SHOW_NO_PRE_ONRESUME),
            playerWireTrackingIntervalMs = config.getLong(KEY_PLAYER_WIRE_TRACKING_INTERVAL_MS),
            playerDashOnlyDeviceModels = splitDeviceList(config.getString(KEY_PLAYER_DASH_ONLY_DEVICES)),
            playerTunnelingEnabledDeviceModels = splitDeviceList(config.getString(KEY_PLAYER_TUNNELING_ENABLED_DEVICES)),
            playerSoftwareDecoderDeviceModels = splitDeviceList(config.getString(KEY_PLAYER_SOFTWARE_DECODER_DEVICES)),
            playerLowInitialBitrateDeviceModels = splitDeviceList(config.getString(KEY_PLAYER_LOW_INITIAL_BITRATE_DEVICES)),
            playerIgnorePrerollsDeviceModels = splitDeviceList(config.getString(KEY_PLAYER_IGNORE_PREROLLS_DEVICES)),
            playerSubtitleFractionalSize = config.getDouble(KEY_PLAYER_SUBTITLE_FRACTIONALSIZE).toFloat(),
            playerFreeWheelNetworkId = config.getString(KEY_PLAYER_FREE_WHEEL_NETWORK_ID),
            playerFreeWheelPauseAdSlotName = config.getString(KEY_PLAYER_FREE_WHEEL_PAUSE_AD_SLOT_NAME),
            castReceiverId = config.getString(KEY_PLAYER_CAST_RECEIVER_ID),
            preferredAdProvider = parseAdProvider(config.getString(KEY_PLAYER_PREFERRED_AD_PROVIDER)),
            playerStbTeliaModels = splitDeviceList(config.getString(KEY_PLAYER_STB_TELIA_MODELS)),
            playerStbDnaModels = splitDeviceList(config.getString(KEY_PLAYER_STB_DNA_MODELS)),
            playerIsCodecAsyncQueuing = config.getBoolean(KEY_PLAYER_IS_CODEC_ASYNCMODE),
            clientGatewayApiUrl = config.getString(KEY_CLIENT_GATEWAY_API_URL),
            accountApiUrl = config.getString(KEY_ACCOUNT_API_URL),
            activationApiUrl = config.getString(KEY_ACTIVATION_API_URL),
            faqUrl = config.getString(KEY_FAQ_URL),
            publisherUrl = config.getString(KEY_PUBLISHER_URL),
            privacyPolicyUrl = config.getString(KEY_PERSONAL_DATA_POLICY_URL),
            personalDataUrl = config.getString(KEY_PERSONAL_DATA_URL),
            userTermsUrl = config.getString(KEY_TERMS_OF_USE_URL),
            updateAccountDetailsUrl = config.getString(KEY_UPDATE_ACCOUNT_DETAILS_URL),
            deleteAccountUrl = config.getString(KEY_DELETE_ACCOUNT_URL),
            portabilityUrl = config.getString(KEY_PORTABILITY_URL),
            webLoginPageUrl = config.getString(KEY_WEB_LOGIN_PAGE_URL),
            webRegisterPageUrl = config.getString(KEY_WEB_REGISTER_PAGE_URL),
            userApiUrl = config.getString(KEY_USER_API_URL),
            imageApiUrl = config.getString(KEY_IMAGE_API_URL),
            shareProgramUrl = config.getString(KEY_SHARE_PROGRAM_URL),
            shareEpisodeUrl = config.getString(KEY_SHARE_EPISODE_URL),
            shareClipUrl = config.getString(KEY_SHARE_CLIP_URL),
            playerPlaybackEndpointUrl = config.getString(KEY_PLAYER_PLAYBACK_ENDPOINT),
            playerAdsHostUrl = config.getString(KEY_PLAYER_ADS_HOST),
            playerWireEndpointUrl = config.getString(KEY_PLAYER_WIRE_ENDPOINT),
            playerWireAnonymousEndpointUrl = config.getString(KEY_PLAYER_WIRE_ANONYMOUS_ENDPOINT),
            playerFreeWheelBaseUrl = config.getString(KEY_PLAYER_FREE_WHEEL_BASE_URL),
            deepLinkTransformUrl = config.getString(KEY_DEEPLINK_TRANSFORM_URL),
            unleashProxyUrl = config.getString(KEY_UNLEASH_PROXY_URL),
            upsellPackagesUrl = config.getString(KEY_UPSELL_PACKAGES_URL),
            finnPanelApiUrl = config.getString(KEY_FINN_PANEL_API_URL),
            renoApiUrl = config.getString(KEY_RENO_API_URL),
            snowplowUrl = config.getString(KEY_SNOWPLOW_URL),
            serviceMessageServiceUrl = config.getString(KEY_SERVICE_MESSAGE_SERVICE_URL),
        )
    }

    /**
     * Builds the same RemoteConfig from a map of strings keyed by the same constants, converting
     * each value itself. Keys read with getValue are required: a missing one throws
     * NoSuchElementException, and a number that does not parse throws NumberFormatException. Keys
     * read with getOrDefault fall back to an empty string, which splitDeviceList turns into an
     * empty list and parseAdProvider into FREEWHEEL. Booleans use String.toBoolean, so only "true"
     * in any letter case gives true, while "1" or "yes" give false.
     */
    override fun mapDefaults(defaultsMap: HashMap<String, String>): RemoteConfig {
        // Every value arrives as text here. For example, "600000" under the wire tracking interval
        // key becomes 600000L via toLong, while "600000.0" would throw.
        return RemoteConfig(
            tvChannelsRecommendationsIntervalMinutes = defaultsMap.getValue(KEY_TV_CHANNEL_RECOMMENDATION_INTERVAL_MINUTES).toLong(),
            videoQualityTv = fromStringId(
                defaultsMap.getValue(KEY_VIDEO_QUALITY_TV),
                VideoQualitySetting.DEFAULT_TV,
            ),
            videoQualityMobile = fromStringId(
                defaultsMap.getValue(KEY_VIDEO_QUALITY_MOBILE),
                VideoQualitySetting.DEFAULT_MOBILE,
            ),
            modalMessages = parseModalMessages(defaultsMap.getValue(KEY_MODAL_MESSAGES)),
            // The defaults store this flag as a number
            isDnsFallbackLookupEnabled = defaultsMap.getValue(KEY_DNS_LOOKUP_ENABLED).toInt() > 0,
            dnsFallbackLookupUrl = defaultsMap.getOrDefault(KEY_DNS_LOOKUP_URL, ""),
            dnsFallbackBootstrapIps = splitDeviceList(defaultsMap.getOrDefault(KEY_DNS_LOOKUP_BOOTSTRAP_IPS, "")),
            isBigscreenVotingEnabled = defaultsMap.getValue(KEY_BIGSCREEN_VOTING_ENABLED).toBoolean(),
            isMobileCdpVotingEnabled = defaultsMap.getValue(KEY_MOBILECDP_VOTING_ENABLED).toBoolean(),
            isMobilePlayerVotingEnabled = defaultsMap.getValue(KEY_MOBILEPLAYER_VOTING_ENABLED).toBoolean(),
            isAppRatingDialogEnabled = defaultsMap.getValue(KEY_APP_RATING_DIALOG_ENABLED).toBoolean(),
            isSifoAnalyticsEnabled = defaultsMap.getValue(KEY_SIFO_ANALYTICS_ENABLED).toBoolean(),
            isKilkayaEnabled = defaultsMap.getValue(KEY_KILKAYA_ENABLED).toBoolean(),
            playerPlaybackProtocol = defaultsMap.getOrDefault(KEY_PLAYER_DEFAULT_PLAYBACK_PROTOCOL, ""),
            playerPlaybackDrm = defaultsMap.getOrDefault(KEY_PLAYER_DEFAULT_DRM, ""),
            playerDefaultEndCreditsPositionFromEndMs = defaultsMap.getValue(KEY_PLAYER_DEFAULT_END_CREDITS_FROM_END_POSITION_MS).toLong(),
            playerAdsMaxBitRate = defaultsMap.getValue(KEY_PLAYER_ADS_MAX_BITRATE).toInt(),
            playerAdsMaxHeightMobile = defaultsMap.getValue(KEY_PLAYER_ADS_MAX_HEIGHT_MOBILE).toInt(),
            playerAdsMaxHeightTv = defaultsMap.getValue(KEY_PLAYER_ADS_MAX_HEIGHT_TV).toInt(),
            playerAdsShowNoPrerollsOnResume = defaultsMap.getValue(KEY_PLAYER_ADS_SHOW_NO_PRE_ONRESUME).toBoolean(),
            playerWireTrackingIntervalMs = defaultsMap.getValue(KEY_PLAYER_WIRE_TRACKING_INTERVAL_MS).toLong(),
            playerDashOnlyDeviceModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_DASH_ONLY_DEVICES, "")),
            playerTunnelingEnabledDeviceModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_TUNNELING_ENABLED_DEVICES, "")),
            playerSoftwareDecoderDeviceModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_SOFTWARE_DECODER_DEVICES, "")),
            playerLowInitialBitrateDeviceModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_LOW_INITIAL_BITRATE_DEVICES, "")),
            playerIgnorePrerollsDeviceModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_IGNORE_PREROLLS_DEVICES, "")),
            playerSubtitleFractionalSize = defaultsMap.getValue(KEY_PLAYER_SUBTITLE_FRACTIONALSIZE).toFloat(),
            playerFreeWheelNetworkId = defaultsMap.getOrDefault(KEY_PLAYER_FREE_WHEEL_NETWORK_ID, ""),
            playerFreeWheelPauseAdSlotName = defaultsMap.getOrDefault(KEY_PLAYER_FREE_WHEEL_PAUSE_AD_SLOT_NAME, ""),
            castReceiverId = defaultsMap.getOrDefault(KEY_PLAYER_CAST_RECEIVER_ID, ""),
            preferredAdProvider = parseAdProvider(defaultsMap.getOrDefault(KEY_PLAYER_PREFERRED_AD_PROVIDER, "")),
            playerStbTeliaModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_STB_TELIA_MODELS, "")),
            playerStbDnaModels = splitDeviceList(defaultsMap.getOrDefault(KEY_PLAYER_STB_DNA_MODELS, "")),
            playerIsCodecAsyncQueuing = defaultsMap.getOrDefault(KEY_PLAYER_IS_CODEC_ASYNCMODE, "").toBoolean(),
            clientGatewayApiUrl = defaultsMap.getOrDefault(KEY_CLIENT_GATEWAY_API_URL, ""),
            accountApiUrl = defaultsMap.getOrDefault(KEY_ACCOUNT_API_URL, ""),
            activationApiUrl = defaultsMap.getOrDefault(KEY_ACTIVATION_API_URL, ""),
            faqUrl = defaultsMap.getOrDefault(KEY_FAQ_URL, ""),
            publisherUrl = defaultsMap.getOrDefault(KEY_PUBLISHER_URL, ""),
            privacyPolicyUrl = defaultsMap.getOrDefault(KEY_PERSONAL_DATA_POLICY_URL, ""),
            personalDataUrl = defaultsMap.getOrDefault(KEY_PERSONAL_DATA_URL, ""),
            userTermsUrl = defaultsMap.getOrDefault(KEY_TERMS_OF_USE_URL, ""),
            updateAccountDetailsUrl = defaultsMap.getOrDefault(KEY_UPDATE_ACCOUNT_DETAILS_URL, ""),
            deleteAccountUrl = defaultsMap.getOrDefault(KEY_DELETE_ACCOUNT_URL, ""),
            portabilityUrl = defaultsMap.getOrDefault(KEY_PORTABILITY_URL, ""),
            webLoginPageUrl = defaultsMap.getOrDefault(KEY_WEB_LOGIN_PAGE_URL, ""),
            webRegisterPageUrl = defaultsMap.getOrDefault(KEY_WEB_REGISTER_PAGE_URL, ""),
            userApiUrl = defaultsMap.getOrDefault(KEY_USER_API_URL, ""),
            imageApiUrl = defaultsMap.getOrDefault(KEY_IMAGE_API_URL, ""),
            shareProgramUrl = defaultsMap.getOrDefault(KEY_SHARE_PROGRAM_URL, ""),
            shareEpisodeUrl = defaultsMap.getOrDefault(KEY_SHARE_EPISODE_URL, ""),
            shareClipUrl = defaultsMap.getOrDefault(KEY_SHARE_CLIP_URL, ""),
            playerPlaybackEndpointUrl = defaultsMap.getOrDefault(KEY_PLAYER_PLAYBACK_ENDPOINT, ""),
            playerAdsHostUrl = defaultsMap.getOrDefault(KEY_PLAYER_ADS_HOST, ""),
            playerWireEndpointUrl = defaultsMap.getOrDefault(KEY_PLAYER_WIRE_ENDPOINT, ""),
            playerWireAnonymousEndpointUrl = defaultsMap.getOrDefault(KEY_PLAYER_WIRE_ANONYMOUS_ENDPOINT, ""),
            playerFreeWheelBaseUrl = defaultsMap.getOrDefault(KEY_PLAYER_FREE_WHEEL_BASE_URL, ""),
            deepLinkTransformUrl = defaultsMap.getOrDefault(KEY_DEEPLINK_TRANSFORM_URL, ""),
            unleashProxyUrl = defaultsMap.getOrDefault(KEY_UNLEASH_PROXY_URL, ""),
            upsellPackagesUrl = defaultsMap.getOrDefault(KEY_UPSELL_PACKAGES_URL, ""),
            finnPanelApiUrl = defaultsMap.getOrDefault(KEY_FINN_PANEL_API_URL, ""),
            renoApiUrl = defaultsMap.getOrDefault(KEY_RENO_API_URL, ""),
            snowplowUrl = defaultsMap.getOrDefault(KEY_SNOWPLOW_URL, ""),
            serviceMessageServiceUrl = defaultsMap.getOrDefault(KEY_SERVICE_MESSAGE_SERVICE_URL, ""),
        )
    }

    /**
     * Maps a provider name to AdProvider without regard to letter case, so "Pulse" and "PULSE"
     * both give PULSE. Any other value, an unset one included, falls back to FREEWHEEL, so this
     * never throws.
     */
    private fun parseAdProvider(value: String): AdProvider {
        // Kotlin's lowercase uses the invariant locale, so the match does not depend on the device
        // language.
        return when (value.lowercase()) {
            "freewheel" -> AdProvider.FREEWHEEL
            "pulse" -> AdProvider.PULSE
            "test" -> AdProvider.TEST
            else -> AdProvider.FREEWHEEL
        }
    }

    /**
     * Splits a comma-separated string into entries, and is used for the device model lists and the
     * DNS bootstrap IPs. Entries are not trimmed and empty ones are kept: "a, b" gives ["a", " b"]
     * and "a,,b" gives ["a", "", "b"], so the stored strings must be written without spaces around
     * the commas.
     */
    private fun splitDeviceList(
        modelsString: String
    ): List<String> {
        // The blank check is needed because split on a string with no commas returns that whole
        // string as one entry, so an empty or whitespace-only value would otherwise become a
        // one-element list instead of an empty one.
        return if (modelsString.isBlank()) emptyList() else modelsString.split(',')
    }

    /**
     * Decodes a JSON array of modal messages and converts each entry to a ModalMessage. Every
     * entry needs a date that DateTimeUtils.parseDateTime can read. One unreadable date throws and
     * fails the whole map or mapDefaults call rather than skipping that entry. Malformed JSON
     * likewise escapes as a Gson exception.
     */
    private fun parseModalMessages(messagesJson: String): List<ModalMessage> {
        // Parsing to an array class avoids the TypeToken that a generic List target would need.
        // Gson returns null for a JSON null, so the result is treated as nullable.
        val messages = gson.fromJson(messagesJson, Array<JsonModalMessage>::class.java)

        // A null parse result gives an empty list, and an empty JSON array also maps to an empty
        // list.
        return messages?.map {
            // Only the date is converted; the other fields pass through unchanged from the JSON
            // entry.
            ModalMessage(
                created = DateTimeUtils.parseDateTime(it.date) ?: throw Exception("Invalid created date"),
                message = it.message,
                url = it.url,
                isBlocking = it.isBlocking,
                appliesToNonGoogleDevice = it.appliesToNonGoogleDevice
            )
        } ?: emptyList()
    }

    /**
     * Parameter names shared by map and mapDefaults, so the Firebase config and the defaults map
     * must use identical key strings. Constant names do not always match the field they feed:
     * KEY_PERSONAL_DATA_POLICY_URL fills privacyPolicyUrl, KEY_TERMS_OF_USE_URL fills userTermsUrl
     * and KEY_PLAYER_CAST_RECEIVER_ID fills castReceiverId.
     */
    companion object {
        /**
         * Must be a whole number: in mapDefaults "30" parses to 30L, while "30.5" throws.
         */
        private const val KEY_TV_CHANNEL_RECOMMENDATION_INTERVAL_MINUTES = "tv_channel_recommendation_interval_minutes"
        /**
         * The TV and mobile quality keys are resolved separately by fromStringId, each paired with
         * its own VideoQualitySetting constant.
         */
        private const val KEY_VIDEO_QUALITY_TV = "video_quality_tv"
        private const val KEY_VIDEO_QUALITY_MOBILE = "video_quality_mobile"
        /**
         * Holds a JSON array decoded by parseModalMessages, and mapDefaults requires this key.
         */
        private const val KEY_MODAL_MESSAGES = "modal_messages"
        /**
         * Read with getBoolean from Firebase but as an integer in mapDefaults, where "1" gives
         * true, "0" gives false and "true" throws NumberFormatException.
         */
        private const val KEY_DNS_LOOKUP_ENABLED = "dns_lookup_enabled"
        private const val KEY_DNS_LOOKUP_URL = "dns_lookup_url"
        /**
         * Comma-separated, split by splitDeviceList like the device model lists.
         */
        private const val KEY_DNS_LOOKUP_BOOTSTRAP_IPS = "dns_lookup_bootstrap_ips"
        /**
         * This flag and the ones through KEY_KILKAYA_ENABLED are read with toBoolean in
         * mapDefaults, so they must be spelled true or false there; "1" reads as false.
         */
        private const val KEY_BIGSCREEN_VOTING_ENABLED = "is_bigscreen_voting_enabled"
        private const val KEY_MOBILECDP_VOTING_ENABLED = "is_mobile_cdp_voting_enabled"
        private const val KEY_MOBILEPLAYER_VOTING_ENABLED = "is_mobile_player_voting_enabled"
        private const val KEY_APP_RATING_DIALOG_ENABLED = "is_app_rating_dialog_enabled"
        private const val KEY_SIFO_ANALYTICS_ENABLED = "is_sifo_analytics_enabled"
        private const val KEY_KILKAYA_ENABLED = "is_kilkaya_enabled"
        private const val KEY_CLIENT_GATEWAY_API_URL = "client_gateway_api_url"
        private const val KEY_ACCOUNT_API_URL = "account_api_url"
        private const val KEY_ACTIVATION_API_URL = "activation_api_url"
        private const val KEY_FAQ_URL = "faq_url"
        private const val KEY_PUBLISHER_URL = "publisher_url"
        private const val KEY_PERSONAL_DATA_POLICY_URL = "personal_data_policy_url"
        private const val KEY_PERSONAL_DATA_URL = "personal_data_url"
        private const val KEY_TERMS_OF_USE_URL = "terms_of_use_url"
        private const val KEY_UPDATE_ACCOUNT_DETAILS_URL = "update_account_details_url"
        private const val KEY_DELETE_ACCOUNT_URL = "delete_account_url"
        private const val KEY_PORTABILITY_URL = "portability_url"
        private const val KEY_WEB_LOGIN_PAGE_URL = "web_login_page_url"
        private const val KEY_WEB_REGISTER_PAGE_URL = "web_register_page_url"
        private const val KEY_USER_API_URL = "user_api_url"
        private const val KEY_IMAGE_API_URL = "image_api_url"
        private const val KEY_SHARE_PROGRAM_URL = "share_program_url"
        private const val KEY_SHARE_EPISODE_URL = "share_episode_url"
        private const val KEY_SHARE_CLIP_URL = "share_clip_url"
        private const val KEY_DEEPLINK_TRANSFORM_URL = "deeplink_transform_url"
        private const val KEY_SNOWPLOW_URL = "snowplow_url"
        private const val KEY_PLAYER_PLAYBACK_ENDPOINT = "player_playback_endpoint"
        private const val KEY_PLAYER_DEFAULT_PLAYBACK_PROTOCOL = "player_playback_protocol"
        private const val KEY_PLAYER_DEFAULT_DRM = "player_playback_drm"
        private const val KEY_PLAYER_DEFAULT_END_CREDITS_FROM_END_POSITION_MS = "player_default_end_credits_from_end_position_ms"
        private const val KEY_PLAYER_ADS_HOST = "player_ads_host"
        /**
         * The three ad limits are Long in Firebase but Int in RemoteConfig. map narrows them with
         * toInt, so values outside the Int range wrap, while mapDefaults parses them directly as
         * Int and throws on such values.
         */
        private const val KEY_PLAYER_ADS_MAX_BITRATE = "player_ads_max_bitrate"
        private const val KEY_PLAYER_ADS_MAX_HEIGHT_MOBILE = "player_ads_max_height_mobile"
        private const val KEY_PLAYER_ADS_MAX_HEIGHT_TV = "player_ads_max_height_tv"
        private const val KEY_PLAYER_ADS_SHOW_NO_PRE_ONRESUME = "player_ads_show_no_prerolls_on_resume"
        private const val KEY_PLAYER_WIRE_ENDPOINT = "player_wire_endpoint"
        private const val KEY_PLAYER_WIRE_ANONYMOUS_ENDPOINT = "player_wire_anonymous_endpoint"
        private const val KEY_PLAYER_WIRE_TRACKING_INTERVAL_MS = "player_wire_tracking_interval_ms"
        private const val KEY_PLAYER_CAST_RECEIVER_ID = "player_cast_receiver_id"
        /**
         * Parsed by parseAdProvider, so unknown or absent values become FREEWHEEL.
         */
        private const val KEY_PLAYER_PREFERRED_AD_PROVIDER = "player_preferred_ad_provider"
        private const val KEY_UNLEASH_PROXY_URL = "unleash_proxy_url"
        /**
         * This key and the next four hold comma-separated device model lists.
         */
        private const val KEY_PLAYER_DASH_ONLY_DEVICES = "player_dash_only_devices"
        private const val KEY_PLAYER_TUNNELING_ENABLED_DEVICES = "player_tunneling_enabled_devices"
        private const val KEY_PLAYER_SOFTWARE_DECODER_DEVICES = "player_software_decoder_devices"
        private const val KEY_PLAYER_LOW_INITIAL_BITRATE_DEVICES = "player_low_initial_bitrate_devices"
        private const val KEY_PLAYER_IGNORE_PREROLLS_DEVICES = "player_ignore_prerolls_devices"
        /**
         * A decimal: Firebase returns it as a Double that is narrowed to Float, and mapDefaults
         * parses the string with toFloat.
         */
        private const val KEY_PLAYER_SUBTITLE_FRACTIONALSIZE = "player_subtitle_fractional_size"
        private const val KEY_UPSELL_PACKAGES_URL = "upsell_packages_url"
        private const val KEY_FINN_PANEL_API_URL = "finn_panel_api_url"
        private const val KEY_RENO_API_URL = "reno_api_url"
        private const val KEY_PLAYER_FREE_WHEEL_BASE_URL = "player_free_wheel_base_url"
        private const val KEY_PLAYER_FREE_WHEEL_NETWORK_ID = "player_free_wheel_network_id"
        private const val KEY_PLAYER_FREE_WHEEL_PAUSE_AD_SLOT_NAME = "player_free_wheel_pause_ad_slot_name"
        /**
         * Comma-separated model lists, split like the player device keys.
         */
        private const val KEY_PLAYER_STB_TELIA_MODELS = "player_stb_telia_models"
        private const val KEY_PLAYER_STB_DNA_MODELS = "player_stb_dna_models"
        /**
         * The only boolean that mapDefaults reads with getOrDefault, so leaving it out of the
         * defaults gives false instead of an exception.
         */
        private const val KEY_PLAYER_IS_CODEC_ASYNCMODE = "player_is_codec_async_mode"
        private const val KEY_SERVICE_MESSAGE_SERVICE_URL = "service_message_service_url"
    }
}
