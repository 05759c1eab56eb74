package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

/**
 * Only id is required; the three text fields may be null.
 */
@StabilityInferred(parameters = 0)
public data class Label(
  public val id: String,
  public val airtime: String?,
  public val announcement: String?,
  public val recurringBroadcast: String?,
) : Fragment.Data
