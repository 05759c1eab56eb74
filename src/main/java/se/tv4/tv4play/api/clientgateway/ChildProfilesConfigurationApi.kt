package se.tv4.tv4play.api.clientgateway

/**
 * Fetches the child profile configuration.
 */
interface ChildProfilesConfigurationApi {

    suspend fun fetchChildProfilesConfiguration(): ChildProfilesConfigurationApiModel
}
