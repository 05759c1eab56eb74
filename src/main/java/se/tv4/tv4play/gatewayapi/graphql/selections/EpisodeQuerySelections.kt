/*
 * Describes the response shape for fetching one episode: the nullable media field, looked up by
 * the episodeId variable, is read as an Episode only when its __typename is Episode. Two nested
 * wrapper levels each select __typename and an Episode fragment, the inner one carrying the shared
 * EpisodeSelections fields. Each list is declared after the list it nests.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EpisodeSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaByMetadataId

object EpisodeQuerySelections {
  val episodeSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Episode",
        possibleTypes = listOf("Episode")
    ).selections(EpisodeSelections.episodeSelections)
        .build())
  }

  /**
   * Outer wrapper for media: if the typename is anything other than Episode, only __typename is
   * selected and no episode fields are read.
   */
  val mediaEpisodeSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Episode",
        possibleTypes = listOf("Episode")
    ).selections(episodeSelections)
        .build())
  }

  val mediaSelections: List<CompiledSelection> = buildList {
    // The argument is named id in the schema but takes its value from the variable episodeId.
    add(CompiledField.Builder(
        name = "media",
        type = MediaByMetadataId.type
    ).selections(mediaEpisodeSelections)
        .arguments(listOf(CompiledArgument.Builder("id",
          CompiledVariable("episodeId")).build()))
        .build())
  }
}
