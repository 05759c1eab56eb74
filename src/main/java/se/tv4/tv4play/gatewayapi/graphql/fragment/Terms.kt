/*
 * Holds a terms fragment: its TermsType plus date and url strings, all three required and
 * non-null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.TermsType

@StabilityInferred(parameters = 0)
public data class Terms(
  public val type: TermsType,
  public val date: String,
  public val url: String,
) : Fragment.Data
