/*
 * Parcelable query parameters for offline metadata lookups, where null ids fall back to the
 * current user or profile.
 */
package se.tv4.tv4play.api.storage.impl.offline

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfflineFetchParams(
    val assetId: String? = null,
    val programId: String? = null,
    val userId: String? = null,
    val profileId: String? = null,
    val includeAllUserProfiles: Boolean = false,
    val childContent: Boolean = false,
): Parcelable
