/*
 * Describes a Series selection that adds a recommendations result next to the base
 * SeriesSelections.seriesFields. The recommendations field is non-null and takes an input argument
 * whose limit comes from the operation variable recommendationsLimit, so an operation using this
 * selection must declare that variable.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaRecommendationsResult

public object SeriesWithRecommendationsSelections {
  /**
   * Combines __typename with a MediaRecommendationsResult fragment that reads
   * MediaRecommendationsResultSelections.itemsField, the same item shape the series content
   * selection uses.
   */
  public val mediaRecommendationsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "MediaRecommendationsResult",
            possibleTypes = listOf(
              "MediaRecommendationsResult"
            )
            ).selections(selections = MediaRecommendationsResultSelections.itemsField
              ).build())

  /**
   * The input asks for the first page only (offset 0) and passes types as a two-element list,
   * SERIES and MOVIE, whereas SeriesWithCdpContentSelections passes the single value SERIES.
   * Example: recommendationsLimit = 8 requests up to 8 items starting at index 0, drawn from
   * series and movies.
   */
  public val seriesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "Series",
            possibleTypes = listOf(
              "Series"
            )
            ).selections(selections = SeriesSelections.seriesFields
              ).build(),
          CompiledField.Builder(
            name = "recommendations",
            type = MediaRecommendationsResult.type.notNull()
              ).selections(selections = mediaRecommendationsSelections
                ).arguments(
                  listOf(
                    CompiledArgument.Builder(name =
                        "input",
                        value =
                        mapOf(
                            "limit" to CompiledVariable("recommendationsLimit"),
                            "offset" to 0,
                            "types" to listOf(
                              "SERIES",
                              "MOVIE"
                            )
                        )
                        ).build())
                      ).build())
}
