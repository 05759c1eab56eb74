/*
 * Declares suspending profile management: reading settings, listing avatar URLs, adding, updating
 * and removing profiles, and fetching the user's package.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.account.UserPackage
import se.tv4.tv4play.domain.model.account.UserProfileSettings

interface UserApi {

    /**
     * Only this call wraps its outcome in Result; the others return values directly.
     */
    suspend fun fetchProfileSettings(): Result<UserProfileSettings>

    suspend fun updateProfile(
        userId: String,
        name: String,
        birthYear: Int?,
        avatarUrl: String,
        isChildProfile: Boolean,
    ): UserProfileSettings

    suspend fun fetchProfileAvatarUrls(): List<String>

    suspend fun addProfile(
        name: String,
        birthYear: Int?,
        avatarUrl: String,
        isChildProfile: Boolean,
    ): UserProfileSettings

    suspend fun removeProfile(userId: String): UserProfileSettings

    suspend fun fetchPackage(): UserPackage
}
