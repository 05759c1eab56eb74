/*
 * Describes the selections for listing all channels with the fields from
 * ChannelSelections.channelFields, applied through one Channel type condition to each element of
 * the channels list. Declaration order matters because the list property reads the fragment
 * property while the object initialises.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ChannelSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object ChannelsQuerySelections {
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
        .selections(ChannelSelections.channelFields)
        .build()
  )

  /**
   * buildNonNullListType wraps Channel.type, so the channels field is typed as a list.
   */
  val channelsQuerySelections = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
        name = "channels",
        type =
            RuntimeHelpers.buildNonNullListType(Channel.type)),
    channelFragmentSelections
  )
}
