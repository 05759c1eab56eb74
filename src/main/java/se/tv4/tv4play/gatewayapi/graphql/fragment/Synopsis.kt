/*
 * Holds a text synopsis in three lengths; only brief is required, while medium and long may be
 * null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class Synopsis(
  public val brief: String,
  public val medium: String?,
  public val long: String?,
) : Fragment.Data
