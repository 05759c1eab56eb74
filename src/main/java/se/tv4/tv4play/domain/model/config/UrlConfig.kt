package se.tv4.tv4play.domain.model.config

/**
 * The service and web URLs served by the remote config, for code that needs only these.
 */
interface UrlConfig {
    val clientGatewayApiUrl: String
    val accountApiUrl: String
    val activationApiUrl: String
    val faqUrl: String
    val publisherUrl: String
    val privacyPolicyUrl: String
    val personalDataUrl: String
    val userTermsUrl: String
    val updateAccountDetailsUrl: String
    val deleteAccountUrl: String
    val portabilityUrl: String
    val userApiUrl: String
    val shareProgramUrl: String
    val shareEpisodeUrl: String
    val shareClipUrl: String
    val deepLinkTransformUrl: String
    val unleashProxyUrl: String
    val renoApiUrl: String
    val serviceMessageServiceUrl: String
}
