/*
 * Describes, as Apollo compiled selections, the response of a popularMedia query: a list of items,
 * each either a movie item that wraps a Movie or a series item that wraps a Series. The lists nest
 * from the inside out. A Movie or Series fragment sits inside the field that holds it, that field
 * sits inside its item fragment, the item fragments sit inside the items list, and
 * popularMediaQueryFields adds the input argument at the root. Each val reads the ones above it
 * while the object initializes, so their order must be kept.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MovieSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.PopularMediaItem
import se.tv4.tv4play.gatewayapi.graphql.type.PopularMediaResult
import se.tv4.tv4play.gatewayapi.graphql.type.Series

@StabilityInferred(parameters = 0)
object PopularMediaQuerySelections {
  /**
   * __typename sits beside the Movie fragment, so MovieSelections.movieFields apply only when the
   * object reports Movie.
   */
  val movieItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(
      selections = MovieSelections.movieFields
    ).build()
  )

  /**
   * This is the movie field of a PopularMediaMovieItem, a non-null Movie read with
   * movieItemSelections. It is assembled by RuntimeHelpers.buildFieldListWithChildren from the
   * unbuilt field builder and its child list.
   */
  val movieFields: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "movie",
      type = Movie.type.notNull()
    ),
    movieItemSelections)

  /**
   * Mirrors movieItemSelections for Series, using SeriesSelections.seriesFields.
   */
  val seriesItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf("Series")
    ).selections(
      selections = SeriesSelections.seriesFields
    ).build()
  )

  /**
   * This is the non-null series field of a PopularMediaSeriesItem, assembled the same way as
   * movieFields.
   */
  val seriesFields: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "series",
      type = Series.type.notNull()
    ),
    seriesItemSelections)

  /**
   * The branch for each item is chosen by __typename. PopularMediaMovieItem reads movie, and
   * PopularMediaSeriesItem reads series. An item of any other type carries only __typename.
   */
  val popularMediaItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PopularMediaMovieItem",
      possibleTypes = listOf("PopularMediaMovieItem")
    ).selections(
      selections = movieFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PopularMediaSeriesItem",
      possibleTypes = listOf("PopularMediaSeriesItem")
    ).selections(
      selections = seriesFields
    ).build()
  )

  /**
   * items is a non-null list of non-null PopularMediaItem, and each element is read with
   * popularMediaItemSelections.
   */
  val popularMediaItemsFields: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "items",
      type = PopularMediaItem.type.notNull().list().notNull()
    ),
    popularMediaItemSelections)

  /**
   * offset is fixed at 0, so the list always starts from the beginning. The other input entry is
   * produced by RuntimeHelpers.variablePair from the name limit.
   */
  val popularMediaQueryFields: List<CompiledSelection> =
      RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "input",
      value = mapOf<String, Any>(
          "offset" to 0,
          RuntimeHelpers.variablePair("limit", "limit")
        )
    ),
    CompiledField.Builder(
      name = "popularMedia",
      type = PopularMediaResult.type.notNull()
    ),
    popularMediaItemsFields)
}
