/*
 * Describes a list of recommendations in which each item's __typename decides which media it
 * carries. itemsField selects the required list, and recommendationItemSelections branches on
 * three wrapper types. Each wrapper reaches its media through a movie, series or clip field, whose
 * selection again pairs __typename with a fragment from MovieSelections, SeriesSelections or
 * ClipSelections. Lists are declared leaf first, so each is set before a later property embeds it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Clip
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaRecommendation
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.Series

@Suppress("ALL")
object MediaRecommendationsResultSelections {
  val movieItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(MovieSelections.movieFields).build()
  )

  /**
   * Required movie field of a RecommendedMovie; the nested fragment adds movieFields only when the
   * returned typename is Movie.
   */
  val movieField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "movie",
      type = Movie.type.notNull()
    ).selections(movieItemSelections).build()
  )

  val seriesItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf("Series")
    ).selections(SeriesSelections.seriesFields).build()
  )

  val seriesField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "series",
      type = Series.type.notNull()
    ).selections(seriesItemSelections).build()
  )

  val clipItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipSelections.clipFields).build()
  )

  val clipField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type.notNull()
    ).selections(clipItemSelections).build()
  )

  /**
   * Each type condition names exactly one possible type, so a RecommendedSeries item gets only the
   * series branch. An item of any other typename is left with __typename alone.
   */
  val recommendationItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RecommendedMovie",
      possibleTypes = listOf("RecommendedMovie")
    ).selections(movieField).build(),
    CompiledFragment.Builder(
      typeCondition = "RecommendedSeries",
      possibleTypes = listOf("RecommendedSeries")
    ).selections(seriesField).build(),
    CompiledFragment.Builder(
      typeCondition = "RecommendedClip",
      possibleTypes = listOf("RecommendedClip")
    ).selections(clipField).build()
  )

  /**
   * Declared [MediaRecommendation!]!, so the list and its elements are non-null, and an empty list
   * stays valid.
   */
  val itemsField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = MediaRecommendation.type.notNull().list().notNull()
    ).selections(recommendationItemSelections).build()
  )
}
