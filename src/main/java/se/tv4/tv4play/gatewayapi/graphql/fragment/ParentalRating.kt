package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingReasonFinland

/**
 * Parental rating data
 */
data class ParentalRating(
  /**
   * Sweden specific parental rating data
   */
  val sweden: Sweden?,
  /**
   * Finland specific parental rating data
   */
    val finland: Finland?
) : Fragment.Data {
  /**
   * Sweden specific parental rating data
   */
  data class Sweden(
    /**
     * Recommended minimum age
     */
    val ageRecommendation: Int?,
    /**
     * Whether the content is suitable for children
     */
    val suitableForChildren: Boolean
  )

  /**
   * Finland specific parental rating data
   */
  data class Finland(
    /**
     * The age restriction of the content.
     */
    val ageRestriction: String?,
    /**
     * The reasons for the content restriction.
     */
    val reason: List<ParentalRatingReasonFinland>?
  )
}
