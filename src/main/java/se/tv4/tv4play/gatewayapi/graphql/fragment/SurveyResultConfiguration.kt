/*
 * Holds the survey result configuration fragment: two required flags, read and written by its
 * response adapter.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class SurveyResultConfiguration(
  public val isResultPublic: Boolean,
  public val isResultStatic: Boolean,
) : Fragment.Data
