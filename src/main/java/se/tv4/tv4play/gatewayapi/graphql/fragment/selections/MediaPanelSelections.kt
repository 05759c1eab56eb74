/*
 * Builds the compiled selection tree for a media panel, with panelFields as the root. Every other
 * list here is a branch it reaches through displayHint, content, pageInfo and items, down to
 * series and movie fragments shared from other selection objects. Each nested list is declared
 * above the list that embeds it. Kotlin initializes object properties top to bottom, so a
 * reference to a later property would still read null. Apollo walks these lists to learn which
 * fields, arguments and type conditions a panel carries.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelCardDisplayRatio
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelDisplayHint
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.Series

@Suppress("ALL")
object MediaPanelSelections {
  /**
   * Only child of displayHint in panelFields, kept as its own list so that field can take it as a
   * sub-selection.
   */
  val mediaPanelImageRatioSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mediaPanelImageRatio",
      type = MediaPanelCardDisplayRatio.type.notNull()
    ).build()
  )

  /**
   * Pairs __typename with an inline fragment whose only possible type is PageInfo, so the shared
   * pageInfoFields apply when the returned typename is PageInfo.
   */
  val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(PageInfoSelections.pageInfoFields).build()
  )

  val seriesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf("Series")
    ).selections(SeriesSelections.seriesFields).build()
  )

  /**
   * Wraps seriesSelections under the required series field, which is where a MediaPanelSeriesItem
   * carries its series.
   */
  val seriesField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "series",
      type = Series.type.notNull()
    ).selections(seriesSelections).build()
  )

  val movieSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(MovieSelections.movieFields).build()
  )

  val movieField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "movie",
      type = Movie.type.notNull()
    ).selections(movieSelections).build()
  )

  /**
   * Picks fields per item by __typename: a MediaPanelSeriesItem gets series, a MediaPanelMovieItem
   * gets movie, and any other typename keeps only __typename.
   */
  val mediaPanelItemsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MediaPanelSeriesItem",
      possibleTypes = listOf("MediaPanelSeriesItem")
    ).selections(seriesField).build(),
    CompiledFragment.Builder(
      typeCondition = "MediaPanelMovieItem",
      possibleTypes = listOf("MediaPanelMovieItem")
    ).selections(movieField).build()
  )

  /**
   * The items type reads as [MediaPanelItem!]!, so both the list and each element are required,
   * though an empty list still fits.
   */
  val mediaPanelPageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(pageInfoSelections).build(),
    CompiledField.Builder(
      name = "items",
      type = MediaPanelItem.type.notNull().list().notNull()
    ).selections(mediaPanelItemsSelections).build()
  )

  /**
   * Root selection for a panel. The content field passes one input object whose offset and limit
   * come from the operation variables panelItemOffset and panelItemLimit, so any operation using
   * these fields must declare both. With offset 0 and limit 12, the argument sent is input:
   * {offset: 0, limit: 12}.
   */
  val panelFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayHint",
      type = MediaPanelDisplayHint.type.notNull()
    ).selections(mediaPanelImageRatioSelections).build(),
    CompiledField.Builder(
      name = "content",
      type = MediaPanelContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "offset" to com.apollographql.apollo3.api.CompiledVariable("panelItemOffset"),
          "limit" to com.apollographql.apollo3.api.CompiledVariable("panelItemLimit")
        )
      ).build()
    )).selections(mediaPanelPageSelections).build(),
    CompiledField.Builder(
      name = "hideLabels",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
