/*
 * Describes, as Apollo compiled selections, what a single-channel query asks for. The channel
 * field takes its id argument from the operation variable channelId and nests two Channel type
 * conditions, the innermost of which pulls in BasicChannelSelections.channelImagesFields. Each
 * property is built from the one declared above it, and Kotlin initialises object properties top
 * to bottom, so reordering them would hand a null list to a later builder.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.BasicChannelSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object BasicChannelQuerySelections {
  /**
   * Innermost layer; selecting __typename lets the response be matched against the Channel
   * condition before the image fields are read.
   */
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
   * RuntimeHelpers.buildFieldWithArgument combines the id argument, the nullable channel field and
   * the nested selections, so an unknown id can come back as a null channel.
   */
  val channelQuerySelections = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(name = "id", value = CompiledVariable("channelId")),
    CompiledField.Builder(
        name = "channel",
        type = Channel.type),
    basicChannelNestedSelections
  )
}
