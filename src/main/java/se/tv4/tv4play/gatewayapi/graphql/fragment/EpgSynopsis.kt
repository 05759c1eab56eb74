package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

/**
 * Schedule synopsis texts in their lengths; any of them may be missing. longText and shortText
 * carry the "long" and "short" fields.
 */
@StabilityInferred(parameters = 0)
data class EpgSynopsis(
  val brief: String?,
  val medium: String?,
  val longText: String?,
  val shortText: String?,
  val extended: String?,
) : Fragment.Data
