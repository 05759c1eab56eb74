/*
 * Builds the selection set for a query that fetches one media item by program asset id and reads
 * content shaped by its concrete type. mediaUnionSelections branches on __typename into Movie,
 * Series and SportEvent conditions. Each branch wraps a second condition on the same type that
 * holds that type's shared fragment fields. Properties initialise top to bottom, so each per-type
 * list must stay declared before the union list that embeds it, and the union list before
 * mediaQuerySelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MovieWithCdpContentSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesWithCdpContentSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SportEventWithCdpContentSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaByMetadataId

object CdpProgramQuerySelections {
  /**
   * Each per-type list repeats __typename and a condition on its own type, so it can be nested
   * inside the matching union branch unchanged.
   */
  val movieCdpSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Movie",
        possibleTypes = listOf("Movie"),
    )
        .selections(MovieWithCdpContentSelections.movieWithCdpContentFields)
        .build()
  )

  val seriesCdpSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Series",
        possibleTypes = listOf("Series"),
    )
        .selections(SeriesWithCdpContentSelections.seriesSelections)
        .build()
  )

  val sportEventCdpSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "SportEvent",
        possibleTypes = listOf("SportEvent"),
    )
        .selections(SportEventWithCdpContentSelections.progressField)
        .build()
  )

  /**
   * Only one branch applies per response. For example, a result whose __typename is Series skips
   * the Movie and SportEvent conditions and takes its fields from seriesCdpSelections. A type
   * outside these three returns only __typename.
   */
  val mediaUnionSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Movie",
        possibleTypes = listOf("Movie"),
    )
        .selections(movieCdpSelections)
        .build(),
    CompiledFragment.Builder(
        typeCondition = "Series",
        possibleTypes = listOf("Series"),
    )
        .selections(seriesCdpSelections)
        .build(),
    CompiledFragment.Builder(
        typeCondition = "SportEvent",
        possibleTypes = listOf("SportEvent"),
    )
        .selections(sportEventCdpSelections)
        .build()
  )

  /**
   * The id argument is bound to the variable programAssetId, so the operation's variables must
   * carry that exact name for the argument to resolve.
   */
  val mediaQuerySelections = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(name = "id", value = CompiledVariable("programAssetId")),
    CompiledField.Builder(
        name = "media",
        type = MediaByMetadataId.type),
    mediaUnionSelections
  )
}
