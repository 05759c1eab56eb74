/*
 * Maps the domain ParentalRating to ParentalRatingView, using only its Swedish age recommendation.
 */
package se.tv4.tv4play.ui.common.widgets.parentalrating

import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingSweden
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show

/**
 * Returns null and leaves visibility unchanged when the rating, its sweden part or the age is
 * missing. Otherwise it returns Unit after show().
 */
fun ParentalRatingView.bindParentalRating(parentalRating: ParentalRating?): Unit? =
    parentalRating?.sweden?.toAgeRule()?.let {
        when (it) {
            is ParentalRatingView.AgeRule.Recommendation -> {
                // An age of 15 shows "15+".
                binding.recommendationAgeText.setTextOrHide("${it.age}+")
                binding.restrictionList.hide()
            }
            is ParentalRatingView.AgeRule.Restriction -> {
            }
        }
        show()
    }

/**
 * Only yields a Recommendation or null.
 */
fun ParentalRatingSweden.toAgeRule(): ParentalRatingView.AgeRule? =
    ageRecommendation?.let {
        ParentalRatingView.AgeRule.Recommendation(it, suitableForChildren)
    }
