/*
 * Extends the base Series selection with a suggestedEpisode field. It forms the middle layer that
 * SeriesWithCdpContentSelections.seriesSelections spreads inside its own Series fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SuggestedEpisode

public object SeriesWithPersonalizedContentSelections {
  /**
   * Combines __typename with a SuggestedEpisode fragment whose fields come from
   * SuggestedEpisodeSelections.suggestedEpisodeFields; it is declared before seriesSelections,
   * which reads it during initialisation.
   */
  public val suggestedEpisodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "SuggestedEpisode",
            possibleTypes = listOf(
              "SuggestedEpisode"
            )
            ).selections(selections = SuggestedEpisodeSelections.suggestedEpisodeFields
              ).build())

  /**
   * Spreads SeriesSelections.seriesFields on Series and adds suggestedEpisode, which is nullable,
   * so a series without a suggestion yields null rather than an error.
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
            name = "suggestedEpisode",
            type = SuggestedEpisode.type
              ).selections(selections = suggestedEpisodeSelections
                ).build())
}
