/*
 * Builds the season selection from the leaves up. pageInfo and each episode item pair __typename
 * with a type condition; both feed episodesSelections, and seasonFields attaches that list under
 * episodes with its input argument. The three paging and ordering values are variable references,
 * so any operation that spreads this fragment must declare episodesOffset, episodesLimit and
 * sortOrder.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.SeasonEpisodes
import se.tv4.tv4play.gatewayapi.graphql.type.SortOrder

/**
 * Selection tree of the SeasonWithEpisodes fragment: the season and one window of its episodes,
 * paged by episodesOffset/episodesLimit in the given sortOrder.
 */
object SeasonWithEpisodesSelections {
  val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "PageInfo", possibleTypes = listOf("PageInfo"))
      .selections(PageInfoSelections.pageInfoFields).build()
  )

  val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Episode", possibleTypes = listOf("Episode"))
      .selections(EpisodeSelections.episodeSelections).build()
  )

  /**
   * initialSortOrder is selected beside pageInfo and items. items is a non-null list of non-null
   * episodes, so an empty page arrives as an empty list, not as null.
   */
  val episodesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "initialSortOrder", type = SortOrder.type.notNull()).build(),
    CompiledField.Builder(name = "pageInfo", type = PageInfo.type.notNull()).selections(pageInfoSelections).build(),
    CompiledField.Builder(name = "items", type = Episode.type.notNull().list().notNull()).selections(itemSelections).build()
  )

  /**
   * The input map passes offset, limit and sortOrder as variables. For example, offset 12 with
   * limit 12 asks for the second window of twelve episodes, positions 13 to 24 in the chosen sort
   * order.
   */
  val seasonFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "title", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "numberOfEpisodes", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "slug", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "episodes", type = SeasonEpisodes.type.notNull())
      .arguments(listOf(
        CompiledArgument.Builder(name = "input", value = mapOf(
          "offset" to CompiledVariable("episodesOffset"),
          "limit" to CompiledVariable("episodesLimit"),
          "sortOrder" to CompiledVariable("sortOrder")
        )).build()
      ))
      .selections(episodesSelections).build()
  )
}
