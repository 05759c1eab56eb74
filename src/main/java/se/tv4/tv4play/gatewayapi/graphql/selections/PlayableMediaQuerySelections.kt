/*
 * Selection tree for loading playback data for a media item by the mediaId variable. __root
 * selects the nullable media field and hands it to __mediaType, which branches on __typename into
 * five fragments: Movie, Clip, Episode, Channel and SportEvent. Each branch delegates to a
 * per-type list that repeats __typename and the same type condition before pulling in that type's
 * shared playback selections. As a result, each type's fields are reached through two matching
 * fragments. The per-type lists sit above __mediaType, and __mediaType sits above __root, because
 * object properties initialize in declaration order.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ChannelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ClipPlaybackSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EpisodePlaybackSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MoviePlaybackSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SportEventPlaybackSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaByMetadataId

public object PlayableMediaQuerySelections {
  /**
   * Reads MoviePlaybackSelections.playbackSelections when __typename is "Movie". The four lists
   * after it follow the same pattern, each with its own type name and selections source.
   */
  public val __moviePlayback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf(
        "Movie"
      )
    )
    .selections(MoviePlaybackSelections.playbackSelections)
    .build()
  )

  /**
   * Clip and Channel take ClipPlaybackSelections.__root and ChannelSelections.__root, while the
   * other three types use a named field list.
   */
  public val __clipPlayback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
        "Clip"
      )
    )
    .selections(ClipPlaybackSelections.__root)
    .build()
  )

  public val __episodePlayback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Episode",
      possibleTypes = listOf(
        "Episode"
      )
    )
    .selections(EpisodePlaybackSelections.playbackFields)
    .build()
  )

  public val __channelPlayback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf(
        "Channel"
      )
    )
    .selections(ChannelSelections.__root)
    .build()
  )

  public val __sportPlayback: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf(
        "SportEvent"
      )
    )
    .selections(SportEventPlaybackSelections.playbackFields)
    .build()
  )

  /**
   * The response's __typename, not the order of the fragments, chooses the branch. A media item of
   * a type not named here, such as Series, yields only __typename.
   */
  public val __mediaType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf(
        "Movie"
      )
    )
    .selections(__moviePlayback)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
        "Clip"
      )
    )
    .selections(__clipPlayback)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Episode",
      possibleTypes = listOf(
        "Episode"
      )
    )
    .selections(__episodePlayback)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf(
        "Channel"
      )
    )
    .selections(__channelPlayback)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf(
        "SportEvent"
      )
    )
    .selections(__sportPlayback)
    .build()
  )

  /**
   * Uses the same media field and mediaId variable as the personalized series query, but with a
   * different set of type branches below it.
   */
  public val __root: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("mediaId")
    ),
    CompiledField.Builder(
      name = "media",
      type = MediaByMetadataId.type
    ),
    __mediaType
  )
}
