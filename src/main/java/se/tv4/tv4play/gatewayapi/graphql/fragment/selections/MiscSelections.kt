/*
 * loginScreenVideo, a nullable Trailers field, selects only its nullable mp4 string, so either
 * level may come back null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Trailers

@Suppress("ALL")
object MiscSelections {
  val mp4Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mp4",
      type = GraphQLString.type
    ).build()
  )

  val loginScreenVideoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "loginScreenVideo",
      type = Trailers.type
    ).selections(mp4Selections).build()
  )
}
