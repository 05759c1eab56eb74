/*
 * Holds an elimination poll's fields as a tree of immutable data classes, typed as Apollo fragment
 * data; each nested class mirrors one nested selection.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus

/**
 * Colors and timestamps stay raw strings; nothing here parses or checks them.
 */
public data class EliminationPoll(
  public val id: String,
  public val status: PollStatus,
  public val liveTriggerTimestamps: List<String>,
  public val title: String,
  public val eliminationPollSubtitle: String,
  public val options: List<Option>,
  public val rules: Rules,
  public val backgroundColor: String,
  public val accentColor: String,
  public val eliminatedContestants: List<EliminatedContestant>,
) : Fragment.Data {
  /**
   * Confirmation and ThankYou both wrap a ContestantAction.
   */
  public data class Option(
    public val id: String,
    public val name: String,
    public val shortName: String,
    public val avatar: Avatar,
    public val confirmation: Confirmation,
    public val thankYou: ThankYou,
  )

  public data class Avatar(
    public val avatar1x1: Avatar1x1,
  )

  public data class Avatar1x1(
    public val __typename: String,
    public val image: Image,
  )

  public data class Confirmation(
    public val __typename: String,
    public val contestantAction: ContestantAction,
  )

  public data class ThankYou(
    public val __typename: String,
    public val contestantAction: ContestantAction,
  )

  public data class Rules(
    public val maxVotesPerOption: Int,
  )

  public data class EliminatedContestant(
    public val __typename: String,
    public val contestant: Contestant,
  )
}
