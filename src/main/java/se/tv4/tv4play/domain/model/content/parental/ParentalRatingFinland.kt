/*
 * Holds a Finnish age restriction as text plus an optional list of restriction reasons, parcelable
 * through Parcelize.
 */
package se.tv4.tv4play.domain.model.content.parental

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class ParentalRatingFinland(
    val ageRestriction: String?,
    val reasons: List<ParentalRestrictionReasonType>?
) : Parcelable
