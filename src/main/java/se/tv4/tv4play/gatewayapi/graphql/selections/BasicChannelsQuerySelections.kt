/*
 * Describes the selections for a query that lists every channel, with the same two nested Channel
 * conditions ending in BasicChannelSelections.channelImagesFields. No variables are involved. The
 * lists depend on each other in declaration order, because object properties initialise top to
 * bottom.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.BasicChannelSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object BasicChannelsQuerySelections {
  val basicChannelFragmentSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Channel",
        possibleTypes = listOf("Channel"),
    )
        .selections(BasicChannelSelections.channelImagesFields)
        .build()
  )

  val basicChannelNestedSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Channel",
        possibleTypes = listOf("Channel"),
    )
        .selections(basicChannelFragmentSelections)
        .build()
  )

  /**
   * The field type comes from RuntimeHelpers.buildNonNullListType(Channel.type), so channels is a
   * list type rather than a single Channel, and each element gets the same nested selections.
   */
  val channelsQuerySelections = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
        name = "channels",
        type =
            RuntimeHelpers.buildNonNullListType(Channel.type)),
    basicChannelNestedSelections
  )
}
