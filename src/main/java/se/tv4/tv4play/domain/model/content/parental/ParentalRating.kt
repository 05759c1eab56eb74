/*
 * Groups optional Swedish and Finnish parental ratings into one Parcelable value; either country
 * may be null.
 */
package se.tv4.tv4play.domain.model.content.parental

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class ParentalRating(
    val sweden: ParentalRatingSweden?,
    val finland: ParentalRatingFinland?
) : Parcelable
