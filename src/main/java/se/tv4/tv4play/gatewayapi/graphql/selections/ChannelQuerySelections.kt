/*
 * Describes the selections for fetching one channel by the variable channelId together with the
 * fields of FullDayEpgChannelSelections.channelSelections, behind a single Channel type condition.
 * The fragment list must be declared before channelQuerySelections, which reads it during object
 * initialisation.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.FullDayEpgChannelSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object ChannelQuerySelections {
  val channelFragmentSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Channel",
        possibleTypes = listOf("Channel"),
    )
        .selections(FullDayEpgChannelSelections.channelSelections)
        .build()
  )

  /**
   * Unlike the basic channel query there is only one condition layer here. The channel type is
   * nullable, so a missing channel is a null result rather than an error in the selection.
   */
  val channelQuerySelections = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(name = "id", value = CompiledVariable("channelId")),
    CompiledField.Builder(
        name = "channel",
        type = Channel.type),
    channelFragmentSelections
  )
}
