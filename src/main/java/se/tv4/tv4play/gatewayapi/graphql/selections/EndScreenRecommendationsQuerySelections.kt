/*
 * Describes, as Apollo compiled selections, the response shape of the end-screen query: a nullable
 * endScreen field looked up by the mediaId variable, holding an optional next item and a required
 * list of recommendations. The lists are built from the leaves up, each wrapping lists declared
 * above it, so endScreenSelections is the top entry point. Every object level first selects
 * __typename and then one or more type-conditioned fragments. The typename read from the response
 * decides which fragment's fields apply. Item fields come from shared fragment selection objects
 * such as EpisodeSelections and MovieSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EpisodeSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MovieSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesWithPersonalizedContentSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SportEventSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.UpcomingEpisodeSelections
import se.tv4.tv4play.gatewayapi.graphql.type.EndScreen
import se.tv4.tv4play.gatewayapi.graphql.type.EndScreenMediaRecommendation
import se.tv4.tv4play.gatewayapi.graphql.type.EndScreenMediaRecommendationsResult
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.NextContent
import se.tv4.tv4play.gatewayapi.graphql.type.Series
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent

/**
 * Kotlin initializes these properties in the order written, so each list must stay below every
 * list it passes to selections(). Moving one above its dependency would pass null into the builder
 * during object initialization.
 */
object EndScreenRecommendationsQuerySelections {
  /**
   * Wraps the shared episode fields so they apply only when the object's __typename is Episode.
   */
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
   * Same wrapping for UpcomingEpisode, using upcomingEpisodeFields rather than the episode fields.
   */
  val upcomingEpisodeSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "UpcomingEpisode",
        possibleTypes = listOf("UpcomingEpisode")
    ).selections(UpcomingEpisodeSelections.upcomingEpisodeFields)
        .build())
  }

  /**
   * nextContent may hold either kind of episode, and the typename picks the Episode or
   * UpcomingEpisode fragment. Each fragment nests the matching list above, so for an Episode the
   * __typename and the Episode fragment appear again one level down.
   */
  val nextContentSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Episode",
        possibleTypes = listOf("Episode")
    ).selections(episodeSelections)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "UpcomingEpisode",
        possibleTypes = listOf("UpcomingEpisode")
    ).selections(upcomingEpisodeSelections)
        .build())
  }

  val seriesPersonalizedSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Series",
        possibleTypes = listOf("Series")
    ).selections(SeriesWithPersonalizedContentSelections.seriesSelections)
        .build())
  }

  /**
   * Each recommendation wrapper exposes its media under its own non-null field: series here, and
   * movie and sportEvent below. The inner list then selects that media's own typename and
   * fragment.
   */
  val seriesRecommendationSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "series",
        type = Series.type.notNull()
    ).selections(seriesPersonalizedSelections)
        .build())
  }

  val movieSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Movie",
        possibleTypes = listOf("Movie")
    ).selections(MovieSelections.movieFields)
        .build())
  }

  val movieRecommendationSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "movie",
        type = Movie.type.notNull()
    ).selections(movieSelections)
        .build())
  }

  val sportEventSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "SportEvent",
        possibleTypes = listOf("SportEvent")
    ).selections(SportEventSelections.sportEventFields)
        .build())
  }

  val sportEventRecommendationSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "sportEvent",
        type = SportEvent.type.notNull()
    ).selections(sportEventSelections)
        .build())
  }

  /**
   * Dispatch for one recommendation entry: the entry's __typename must equal one of the three
   * EndScreenRecommended names for its media field to be read. An entry of any other type gets
   * only __typename.
   */
  val recommendedItemSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "EndScreenRecommendedSeries",
        possibleTypes = listOf("EndScreenRecommendedSeries")
    ).selections(seriesRecommendationSelections)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "EndScreenRecommendedMovie",
        possibleTypes = listOf("EndScreenRecommendedMovie")
    ).selections(movieRecommendationSelections)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "EndScreenRecommendedSportEvent",
        possibleTypes = listOf("EndScreenRecommendedSportEvent")
    ).selections(sportEventRecommendationSelections)
        .build())
  }

  val recommendationItemsSelections: List<CompiledSelection> = buildList {
    // items is [EndScreenMediaRecommendation!]!: both the list and each element are non-null, so
    // an empty list is valid but a null element is not.
    add(CompiledField.Builder(
        name = "items",
        type = EndScreenMediaRecommendation.type.notNull().list().notNull()
    ).selections(recommendedItemSelections)
        .build())
  }

  val recommendationsSelections: List<CompiledSelection> = buildList {
    // nextContent has no notNull(), so it may be null in the response, while recommendations is
    // declared non-null and must always be present.
    add(CompiledField.Builder(
        name = "nextContent",
        type = NextContent.type
    ).selections(nextContentSelections)
        .build())
    add(CompiledField.Builder(
        name = "recommendations",
        type = EndScreenMediaRecommendationsResult.type.notNull()
    ).selections(recommendationItemsSelections)
        .build())
  }

  /**
   * Top-level entry: the schema argument id takes its value from the operation variable mediaId
   * when the query runs. The endScreen field itself is nullable.
   */
  val endScreenSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "endScreen",
        type = EndScreen.type
    ).selections(recommendationsSelections)
        .arguments(listOf(CompiledArgument.Builder("id",
          CompiledVariable("mediaId")).build()))
        .build())
  }
}
