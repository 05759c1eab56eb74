/*
 * Selects the paging state of a list search: whether a next page exists, the nullable offset to
 * request it with, and totalCountAll. totalCountAll is an object holding one hit count per content
 * kind.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchCount

object ListSearchPageInfoSelections {
    /**
     * All five counts are declared as non-null integers. countSelections is declared before
     * pageInfoSelections because that list captures it during initialisation.
     */
    val countSelections = listOf(
        CompiledField.Builder("clips", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("movies", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("pages", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("series", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("sportEvents", GraphQLInt.type.notNull()).build(),
    )

    /**
     * Only nextPageOffset is nullable here. hasNextPage and the count object are both required.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull()).build(),
        RuntimeHelpers.buildScalarField("nextPageOffset", GraphQLInt.type),
        CompiledField.Builder("totalCountAll", ListSearchCount.type.notNull())
            .selections(countSelections)
            .build(),
    )
}
