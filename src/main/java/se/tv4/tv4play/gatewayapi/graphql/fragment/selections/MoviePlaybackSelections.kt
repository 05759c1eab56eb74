/*
 * Selects what playback needs for a movie: the shared movieFields through a fragment on Movie,
 * plus progress and endScreenLoadThreshold. Those two fields sit beside the fragment, so they are
 * selected whatever the returned type.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Progress

@Suppress("ALL")
object MoviePlaybackSelections {
  /**
   * position is a required Float, but it is reached through the nullable progress field, so a
   * movie without progress yields no position at all.
   */
  val positionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  val playbackSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(MovieSelections.movieFields).build(),
    CompiledField.Builder(
      name = "progress",
      type = Progress.type
    ).selections(positionSelections).build(),
    CompiledField.Builder(
      name = "endScreenLoadThreshold",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
