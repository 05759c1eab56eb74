/*
 * Selection tree for loading a series with personalized content by the mediaId variable. __root
 * selects the nullable media field and descends through __seriesContent into __seriesType. Both
 * levels carry __typename and a Series fragment, so the SeriesWithPersonalizedContentSelections
 * fields are read only when the media is a Series. Any other media type returns just __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesWithPersonalizedContentSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaByMetadataId

public object PersonalizedSeriesQuerySelections {
  public val __seriesType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf(
        "Series"
      )
    )
    .selections(SeriesWithPersonalizedContentSelections.seriesSelections)
    .build()
  )

  /**
   * Wraps __seriesType in a second Series fragment, so the inner type check repeats the outer one
   * and must stay consistent with it.
   */
  public val __seriesContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf(
        "Series"
      )
    )
    .selections(__seriesType)
    .build()
  )

  public val __root: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("mediaId")
    ),
    CompiledField.Builder(
      name = "media",
      type = MediaByMetadataId.type
    ),
    __seriesContent
  )
}
