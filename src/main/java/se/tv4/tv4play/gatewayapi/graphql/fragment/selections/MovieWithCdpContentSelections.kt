/*
 * Extends the movie selections for the content detail page. It includes all of
 * MovieSelections.movieFields through a Movie inline fragment and adds page fields such as panels,
 * recommendations and progress. The panels and recommendations fields take an input argument whose
 * offset is fixed at 0, with the limit entry built by RuntimeHelpers.variablePair from a named
 * variable. As in MovieSelections, helper lists sit above movieWithCdpContentFields because object
 * properties initialise in order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.CdpPanels
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaRecommendationsResult
import se.tv4.tv4play.gatewayapi.graphql.type.MovieImages
import se.tv4.tv4play.gatewayapi.graphql.type.Progress

object MovieWithCdpContentSelections {

  /**
   * Second selection set for images, drawn from MovieCdpImagesSelections. Together with the images
   * selected inside MovieSelections.movieFields, both sets apply to the same images object under
   * GraphQL field merging.
   */
  val __movieImagesSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "MovieImages",
      possibleTypes = listOf("MovieImages")
    ).selections(
      MovieCdpImagesSelections.cdpImagesSelections
    ).build()
  )

  /**
   * CdpPanelsSelections.itemsFields supplies what is read from the panel container; the typename
   * lets the fragment apply only when the object is CdpPanels.
   */
  val __cdpPanelsSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "CdpPanels",
      possibleTypes = listOf("CdpPanels")
    ).selections(
      CdpPanelsSelections.itemsFields
    ).build()
  )

  /**
   * Same shape for the recommendation result, restricted to MediaRecommendationsResult and reading
   * MediaRecommendationsResultSelections.itemsField.
   */
  val __mediaRecommendationsSelections = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "MediaRecommendationsResult",
      possibleTypes = listOf("MediaRecommendationsResult")
    ).selections(
      MediaRecommendationsResultSelections.itemsField
    ).build()
  )

  /**
   * Both progress fields are non-null, but progress itself is nullable, so they are read only when
   * a progress object is returned.
   */
  val __progressSelections = listOf(
    CompiledField.Builder(name = "percent", type = GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder(name = "timeLeft", type = GraphQLString.type.notNull()).build()
  )

  /**
   * The leading __typename decides whether the Movie fragment applies; for a Movie typename, all
   * of movieFields is read alongside the fields below. In Apollo's normalized cache a field's
   * arguments are part of its cache key. A different panel or recommendations limit is therefore
   * stored as a separate entry. The recommendations input also fixes types to MOVIE.
   */
  val movieWithCdpContentFields = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Movie",
      possibleTypes = listOf("Movie")
    ).selections(
      MovieSelections.movieFields
    ).build(),
    CompiledField.Builder(name = "images", type = MovieImages.type.notNull()).selections(
      __movieImagesSelections
    ).build(),
    CompiledField.Builder(name = "isFavorite", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "hasPanels", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "panels", type = CdpPanels.type.notNull())
      .arguments(
        listOf(
          CompiledArgument.Builder(
            name = "input",
            value = mapOf(
              RuntimeHelpers.variablePair("panelLimit", "limit"),
              "offset" to 0
            )
          ).build()
        )
      )
      .selections(
        __cdpPanelsSelections
      ).build(),
    CompiledField.Builder(name = "recommendations", type = MediaRecommendationsResult.type.notNull()).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf(
            RuntimeHelpers.variablePair("recommendationsLimit", "limit"),
            "offset" to 0,
            "types" to "MOVIE"
          )
        ).build()
      )
    ).selections(
      __mediaRecommendationsSelections
    ).build(),
    CompiledField.Builder(name = "progress", type = Progress.type).selections(
      __progressSelections
    ).build(),
    CompiledField.Builder(name = "isStartOverEnabled", type = GraphQLBoolean.type.notNull()).build(),
    RuntimeHelpers.buildScalarField("offlineDownloadAllowed", GraphQLBoolean.type)
  )
}
