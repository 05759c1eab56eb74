package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.account.UserPackage
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.gatewayapi.graphql.UserAvatarUrlsQuery

interface UserApi {
    suspend fun fetchProfileSettings(): Result<UserProfileSettings>

    suspend fun updateProfile(
        userId: String,
        name: String,
        birthYear: Int?,
        avatarUrl: String,
        isChildProfile: Boolean,
    ): UserProfileSettings

    suspend fun fetchProfileAvatarUrls(): List<UserAvatarUrlsQuery.Avatar>

    suspend fun addProfile(
        name: String,
        birthYear: Int?,
        avatarUrl: String,
        isChildProfile: Boolean,
    ): UserProfileSettings

    suspend fun removeProfile(userId: String): UserProfileSettings

    suspend fun fetchPackage(): UserPackage
}
