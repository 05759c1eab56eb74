/*
 * Implements the user account API over a GraphQL client. One query reads all profiles plus the
 * active one, two more read avatar URLs and the active package, and three mutations add, update or
 * remove a profile. Every call except the package query sends the same child-profile feature
 * header. Errors reach callers in two styles: fetchProfileSettings returns them inside a Result,
 * while every other method throws, passing ApolloException through toRemoteApiException and
 * treating a missing response field as an error. No state is kept between calls beyond the
 * injected client and tracking manager.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import kotlin.coroutines.cancellation.CancellationException
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUserProfile
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUserProfileSettings
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.account.UserPackage
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.gatewayapi.graphql.AddUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.RemoveUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.UpdateUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.UserAvatarUrlsQuery
import se.tv4.tv4play.gatewayapi.graphql.UserPackageQuery
import se.tv4.tv4play.gatewayapi.graphql.UserProfilesQuery
import se.tv4.tv4play.gatewayapi.graphql.type.AddProfileMutationInput
import se.tv4.tv4play.gatewayapi.graphql.type.UpdateProfileMutationInput
import se.tv4.tv4play.services.tracking.TrackingManager

/**
 * trackingManager is used only to log an analytics event when loading profiles fails for an
 * unauthenticated user.
 */
class UserApiImpl(
    private val apolloClient: ApolloClient,
    private val trackingManager: TrackingManager,
) : UserApi {

    /**
     * Returns a failed Result instead of throwing, so callers must check it. The active profile
     * may be null even when loading succeeds.
     */
    override suspend fun fetchProfileSettings(): Result<UserProfileSettings> = try {
        val user = apolloClient.query(UserProfilesQuery())
            .addHttpHeader("feature-toggle-include-child-profiles", "true")
            .execute()
            .getDataOrThrow()
            .user

        // A null profiles list is an error, but an empty list still succeeds with no profiles.
        val profiles = user.profiles ?: throw RemoteApiException("Empty profiles response")
        Result.success(
            UserProfileSettings(
                profiles = ArrayList(profiles.map { it.userProfile.toUserProfile() }),
                active = user.activeProfile?.userProfile?.toUserProfile(),
            )
        )
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation stops the caller instead of being reported as a
        // failed Result.
        throw e
    } catch (e: Exception) {
        // The unauthenticated case is found only by matching message text, so any other wording
        // logs no event.
        if (e.message?.contains("user is not authenticated") == true) {
            trackingManager.firebase.logEvent("profiles_user_not_authenticated", null)
        }
        // The failure carries the exception's cause when it has one, and the converted exception
        // only otherwise. A wrapped error therefore surfaces as its inner exception rather than as
        // a RemoteApiException.
        Result.failure(e.cause ?: e.toRemoteApiException())
    }

    /**
     * yearOfBirth is sent only for a non-child profile with a known year. Otherwise it is left
     * Absent, so it is omitted from the input rather than sent as null. isChild is always
     * sent.
     */
    override suspend fun updateProfile(
        userId: String,
        name: String,
        birthYear: Int?,
        avatarUrl: String,
        isChildProfile: Boolean,
    ): UserProfileSettings {
        // Only exceptions from execute are converted here. Errors reported inside the response are
        // left to getDataOrThrow below.
        val response = try {
            apolloClient.mutation(
                UpdateUserProfileMutation(
                    UpdateProfileMutationInput(
                        avatarUrl = avatarUrl,
                        id = userId,
                        isChild = Optional.Present(isChildProfile),
                        name = name,
                        yearOfBirth = birthYear.let { if (it != null && !isChildProfile) Optional.Present(it) else Optional.Absent }
                    )
                )
            )
                .addHttpHeader("feature-toggle-include-child-profiles", "true")
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        // A null updateProfile or profileMutationResponse becomes a RemoteApiException, so the
        // caller gets either the new settings or an exception.
        return response.getDataOrThrow()
            .updateProfile
            ?.profileMutationResponse
            ?.toUserProfileSettings()
            ?: throw RemoteApiException("Empty update profile response")
    }

    /**
     * A null avatar list throws, but an empty list is returned as is.
     */
    override suspend fun fetchProfileAvatarUrls(): List<String> {
        val response = try {
            apolloClient.query(UserAvatarUrlsQuery())
                .addHttpHeader("feature-toggle-include-child-profiles", "true")
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        return response.getDataOrThrow()
            .avatars
            ?: throw RemoteApiException("Empty avatar urls response")
    }

    /**
     * Uses the same yearOfBirth rule as updateProfile. For example, birthYear 1990 with
     * isChildProfile false sends 1990, while the same year on a child profile, or a null year,
     * omits the field.
     */
    override suspend fun addProfile(
        name: String,
        birthYear: Int?,
        avatarUrl: String,
        isChildProfile: Boolean,
    ): UserProfileSettings {
        val response = try {
            apolloClient.mutation(
                AddUserProfileMutation(
                    AddProfileMutationInput(
                        avatarUrl = avatarUrl,
                        isChild = Optional.Present(isChildProfile),
                        name = name,
                        yearOfBirth = birthYear.let { if (it != null && !isChildProfile) Optional.Present(it) else Optional.Absent }
                    )
                )
            )
                .addHttpHeader("feature-toggle-include-child-profiles", "true")
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        return response.getDataOrThrow()
            .addProfile
            ?.profileMutationResponse
            ?.toUserProfileSettings()
            ?: throw RemoteApiException("Empty add profile response")
    }

    /**
     * Returns the profile settings from the mutation response, so the caller needs no separate
     * fetch after removal.
     */
    override suspend fun removeProfile(userId: String): UserProfileSettings {
        val response = try {
            apolloClient.mutation(RemoveUserProfileMutation(userId))
                .addHttpHeader("feature-toggle-include-child-profiles", "true")
                .execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        return response.getDataOrThrow()
            .removeProfile
            ?.profileMutationResponse
            ?.toUserProfileSettings()
            ?: throw RemoteApiException("Empty remove profile response")
    }

    /**
     * Unlike the other calls, this query sends no feature header. The fields along the response
     * path are read without null checks, and only the package name is kept.
     */
    override suspend fun fetchPackage(): UserPackage {
        val response = try {
            apolloClient.query(UserPackageQuery()).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        return response.getDataOrThrow()
            .user
            .activePackage
            .userPackage
            .let { UserPackage(it.name) }
    }
}
