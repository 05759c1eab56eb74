package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingFinland
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingSweden
import se.tv4.tv4play.domain.model.content.parental.ParentalRestrictionReasonType
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingReasonFinland

/**
 * Converts a gateway parental rating into the domain model; the Swedish and Finnish parts are each
 * kept only when present and are otherwise null. Swedish values are copied as they are, while the
 * Finnish age restriction is copied and its reasons are mapped one by one.
 */
internal fun se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.toParentalRating() = ParentalRating(
  sweden = sweden?.let {
    ParentalRatingSweden(
      ageRecommendation = it.ageRecommendation,
      suitableForChildren = it.suitableForChildren
    )
  },
  finland = finland?.let {
    ParentalRatingFinland(
      ageRestriction = it.ageRestriction,
      reasons = it.reason?.mapNotNull { reason ->
        when (reason) {
          // Four reasons have domain counterparts and any other value is dropped, so [VIOLENCE, an
          // unrecognised value] gives [VIOLENCE]; a null reason list stays null.
          ParentalRatingReasonFinland.ANXIETY -> ParentalRestrictionReasonType.ANXIETY
          ParentalRatingReasonFinland.DRUGS -> ParentalRestrictionReasonType.DRUGS
          ParentalRatingReasonFinland.SEX -> ParentalRestrictionReasonType.SEX
          ParentalRatingReasonFinland.VIOLENCE -> ParentalRestrictionReasonType.VIOLENCE
          else -> null
        }
      }
    )
  }
)
