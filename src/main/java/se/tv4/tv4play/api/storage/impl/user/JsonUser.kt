/*
 * Flat, all-nullable form of a user as stored in JSON. Every field defaults to null, so Kotlin
 * also generates a no-argument constructor and absent keys stay null; @Keep preserves the field
 * names that serve as JSON keys.
 */
package se.tv4.tv4play.api.storage.impl.user

import androidx.annotation.Keep

@Keep
class JsonUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val hasGenericAdsEnabled: Boolean? = null,
    val userId: String? = null,
    val username: String? = null,
    val yearOfBirth: Int? = null,
    val zipCode: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val profileId: String? = null,
    val profileName: String? = null,
    val profileImage: String? = null,
    val isActiveProfileChild: Boolean? = null,
    val hasActiveSubscription: Boolean? = null
)
