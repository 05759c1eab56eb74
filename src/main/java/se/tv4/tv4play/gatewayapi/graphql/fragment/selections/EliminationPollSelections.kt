/*
 * Describes the selections for an elimination poll, with pollFields at the top. That list nests
 * the poll's options, its rules and its eliminated contestants. Each option selects its names, an
 * avatar image and two contestant actions, and these reuse field lists from ImageSelections,
 * ContestantActionSelections and ContestantSelections through __typename-guarded fragments. Every
 * list is declared before the list that nests it, because object properties initialize in textual
 * order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Contestant
import se.tv4.tv4play.gatewayapi.graphql.type.ContestantAction
import se.tv4.tv4play.gatewayapi.graphql.type.ContestantAvatarImage
import se.tv4.tv4play.gatewayapi.graphql.type.EliminationPollOption
import se.tv4.tv4play.gatewayapi.graphql.type.EliminationPollRules
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Image
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus

public object EliminationPollSelections {
  /**
   * The fragment applies only to objects whose __typename is "Image", and it selects only the id
   * and source fields from ImageSelections.
   */
  public val imageFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(selections =
        ImageSelections.idAndSourceSelections).build()
  )

  /**
   * Reads the square avatar1x1 image as a non-null field; the option's avatar field nests this
   * list.
   */
  public val avatarImageSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "avatar1x1",
      type = Image.type.notNull()
    ).selections(selections =
        imageFragmentSelections).build()
  )


  /**
   * Selects the same ContestantAction fields as thankYouSelections, but it is built as a separate
   * list instance. The option's confirmation field nests it.
   */
  public val confirmationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContestantAction",
      possibleTypes = listOf("ContestantAction")
    ).selections(selections =
        ContestantActionSelections.actionFields).build()
  )

  public val thankYouSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContestantAction",
      possibleTypes = listOf("ContestantAction")
    ).selections(selections =
        ContestantActionSelections.actionFields).build()
  )

  /**
   * Every option field is non-null. avatar, confirmation and thankYou are object fields, so each
   * one nests its own selection list declared above.
   */
  public val optionFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shortName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = ContestantAvatarImage.type.notNull()
    ).selections(selections =
        avatarImageSelections).build(),
    CompiledField.Builder(
      name = "confirmation",
      type = ContestantAction.type.notNull()
    ).selections(selections =
        confirmationSelections).build(),
    CompiledField.Builder(
      name = "thankYou",
      type = ContestantAction.type.notNull()
    ).selections(selections =
        thankYouSelections).build()
  )

  /**
   * The rules object holds a single non-null integer cap on votes per option.
   */
  public val ruleFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "maxVotesPerOption",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Eliminated contestants reuse ContestantSelections.contestantFields, guarded by a fragment on
   * the "Contestant" type name.
   */
  public val contestantSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Contestant",
      possibleTypes = listOf("Contestant")
    ).selections(selections =
        ContestantSelections.contestantFields).build()
  )

  /**
   * The subtitle field is aliased, so its value appears in the response under
   * "eliminationPollSubtitle" instead of "subtitle". liveTriggerTimestamps, options and
   * eliminatedContestants are all non-null lists of non-null elements. status is read as the
   * PollStatus enum, and both colors are plain strings.
   */
  public val pollFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = PollStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "liveTriggerTimestamps",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = GraphQLString.type.notNull()
    ).alias("eliminationPollSubtitle").build(),
    CompiledField.Builder(
      name = "options",
      type = EliminationPollOption.type.notNull().list().notNull()
    ).selections(selections =
        optionFields).build(),
    CompiledField.Builder(
      name = "rules",
      type = EliminationPollRules.type.notNull()
    ).selections(selections =
        ruleFields).build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accentColor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "eliminatedContestants",
      type = Contestant.type.notNull().list().notNull()
    ).selections(selections =
        contestantSelections).build()
  )
}
