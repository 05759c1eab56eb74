/*
 * Describes, as Apollo compiled selections, the response of a media query that is looked up by the
 * mediaId variable. The nullable MediaByMetadataId result yields series recommendation fields only
 * when it is a Series. A Series match passes through two nested Series fragments before reaching
 * SeriesWithRecommendationsSelections.seriesSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesWithRecommendationsSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaByMetadataId

@StabilityInferred(parameters = 0)
object SeriesRecommendationsQuerySelections {
  /**
   * This is the inner layer: the shared series-with-recommendations fields, guarded by a Series
   * type check on __typename.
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
      selections = SeriesWithRecommendationsSelections.seriesSelections
    ).build()
  )

  /**
   * This is the outer layer applied to the media result. When __typename is Series it descends
   * into seriesItemSelections, and any other media type gets only __typename.
   */
  val mediaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf("Series")
    ).selections(
      selections = seriesItemSelections
    ).build()
  )

  /**
   * The id argument is bound to the mediaId variable. media is nullable, so an unknown id can come
   * back as null without breaking this shape.
   */
  val mediaFields: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("mediaId")
    ),
    CompiledField.Builder(
      name = "media",
      type = MediaByMetadataId.type
    ),
    mediaSelections)
}
