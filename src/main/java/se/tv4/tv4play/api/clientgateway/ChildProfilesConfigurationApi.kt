/*
 * Declares a suspending fetch of child profile settings wrapped in Result.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.account.ChildProfilesConfiguration

interface ChildProfilesConfigurationApi {

    suspend fun fetchChildProfilesConfiguration(): Result<ChildProfilesConfiguration>
}
