/*
 * Holds a poll's identifier and the votes recorded for it, where each vote pairs an option
 * identifier with an integer value.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class UserVotesResult(
  public val pollId: String,
  public val votes: List<Vote>,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class Vote(
    public val optionId: String,
    public val `value`: Int,
  )
}
