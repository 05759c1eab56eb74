/*
 * Describes, as Apollo compiled selections, which fields the client selects for one
 * continue-watching entry and how the nested parts are shaped. The top level is itemFields, which
 * selects an entry id, an optional label, progress and a polymorphic media object. That media
 * object branches into episode, movie or sport-event fragments, which reuse field lists from other
 * selection objects. The lists are built in declaration order when the object is first accessed,
 * so each list that a field nests must be declared above it.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.ContinueWatchingMediaItem
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.Progress
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent

public object ContinueWatchingItemSelections {
  /**
   * Both progress values are non-null scalars: percent is a float and timeLeft is a string. They
   * are nested under the progress field in itemFields.
   */
  public val progressFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "percent",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timeLeft",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selecting __typename beside the Episode fragment lets Apollo match the returned object against
   * possibleTypes. The fragment's fields, taken from ContinueWatchingEpisodeSelections, apply only
   * when the type name is "Episode".
   */
  public val episodeFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Episode",
      possibleTypes = listOf("Episode")
    ).selections(selections =
        ContinueWatchingEpisodeSelections.continueWatchingFields).build()
  )

  /**
   * Wraps the episode fragment in a non-null episode field; only the ContinueWatchingEpisodeItem
   * branch of mediaItemSelections uses it.
   */
  public val episodeFieldSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "episode",
      type = Episode.type.notNull()
    ).selections(selections =
        episodeFragmentSelections).build()
  )


  /**
   * Follows the same __typename-plus-fragment pattern as the episode case, but the nested fields
   * come from MovieSelections.movieFields.
   */
  public val movieFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(selections =
        MovieSelections.movieFields).build()
  )

  /**
   * Used only by the ContinueWatchingMovieItem branch of mediaItemSelections.
   */
  public val movieFieldSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
      name = "movie",
      type = Movie.type.notNull()
    ).selections(selections =
          movieFragmentSelections).build()
    )

  /**
   * Same pattern again, with the nested fields taken from SportEventSelections.sportEventFields.
   */
  public val sportEventFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SportEvent",
      possibleTypes = listOf("SportEvent")
    ).selections(selections =
        SportEventSelections.sportEventFields).build()
  )

  public val sportEventFieldSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "sportEvent",
      type = SportEvent.type.notNull()
    ).selections(selections =
        sportEventFragmentSelections).build()
  )


  /**
   * The media field can hold any of three concrete item types, and the returned __typename decides
   * which branch applies. For example, a media object whose __typename is
   * "ContinueWatchingMovieItem" matches only the second fragment, so only its movie field is read.
   * A type name outside the three lists matches no fragment, and only __typename is selected for
   * it.
   */
  public val mediaItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContinueWatchingEpisodeItem",
      possibleTypes = listOf("ContinueWatchingEpisodeItem")
    ).selections(selections = episodeFieldSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "ContinueWatchingMovieItem",
      possibleTypes = listOf("ContinueWatchingMovieItem")
    ).selections(selections = movieFieldSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "ContinueWatchingSportEventItem",
      possibleTypes = listOf("ContinueWatchingSportEventItem")
    ).selections(selections = sportEventFieldSelections).build()
  )

  /**
   * labelText is the only nullable field in this list. The other three fields are non-null, and
   * progress and media carry the nested selections defined above.
   */
  public val itemFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "continueWatchingEntryId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "labelText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "progress",
      type = Progress.type.notNull()
    ).selections(selections =
        progressFields).build(),
    CompiledField.Builder(
      name = "media",
      type = ContinueWatchingMediaItem.type.notNull()
    ).selections(selections =
        mediaItemSelections).build()
  )
}
