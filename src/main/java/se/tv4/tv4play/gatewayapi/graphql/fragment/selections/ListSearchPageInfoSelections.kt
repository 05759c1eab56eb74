package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchCount

/**
 * Paging info for list search results, including per-category totals.
 */
object ListSearchPageInfoSelections {
    /**
     * Each count is non-null, so the server must return all five categories. A category with no
     * hits is expected as 0, not null.
     */
    val countSelections = listOf(
        CompiledField.Builder("clips", GraphQLInt.scalarType.notNull()).build(),
        CompiledField.Builder("movies", GraphQLInt.scalarType.notNull()).build(),
        CompiledField.Builder("pages", GraphQLInt.scalarType.notNull()).build(),
        CompiledField.Builder("series", GraphQLInt.scalarType.notNull()).build(),
        CompiledField.Builder("sportEvents", GraphQLInt.scalarType.notNull()).build(),
    )

    /**
     * "nextPageOffset" is nullable and pairs with "hasNextPage". The last page may carry no
     * offset.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder("hasNextPage", GraphQLBoolean.scalarType.notNull()).build(),
        RuntimeHelpers.buildScalarField("nextPageOffset", GraphQLInt.scalarType),
        CompiledField.Builder("totalCountAll", ListSearchCount.objectType.notNull())
            .selections(countSelections)
            .build(),
    )
}
