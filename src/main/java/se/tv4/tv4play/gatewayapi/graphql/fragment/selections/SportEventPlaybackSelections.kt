/*
 * Selects what playback needs about a sport event: the shared SportEvent fields through an inline
 * fragment, a nullable progress object holding only the position, and a non-null
 * endScreenLoadThreshold integer.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Progress

object SportEventPlaybackSelections {
  val progressPositionFields = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * The fragment, progress and endScreenLoadThreshold sit side by side, so this list belongs under
   * a field whose type offers all three. A null progress means no position was returned.
   */
  val playbackFields = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf("SportEvent")
    ).selections(selections = SportEventSelections.sportEventFields).build(),
    CompiledField.Builder(
      name = "progress",
      type = Progress.type
    ).selections(
      selections = progressPositionFields
    ).build(),
    CompiledField.Builder(
      name = "endScreenLoadThreshold",
      type = GraphQLInt.type.notNull()
    ).build(),
  )
}
