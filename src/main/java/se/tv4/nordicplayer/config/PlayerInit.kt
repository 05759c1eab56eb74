package se.tv4.nordicplayer.config

/**
 * Player initialisation data
 *
 */
data class PlayerInit(
    // Player configuration
    val playerConfig: PlayerConfig,

    // Player client configuration
    val clientConfig: ClientConfig,

    // Handle authentication tokens between the SDK and client app
    val clientAuthentication: ClientAuthentication,

    // Pull consent string from the client app
    val consentStringProvider: () -> Any?,

    // Check if the client app is preparing to close
    val isActivityFinishing: () -> Any?
)
