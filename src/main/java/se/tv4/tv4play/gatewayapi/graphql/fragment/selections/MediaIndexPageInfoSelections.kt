/*
 * Selects the paging state of a media index as four flat scalars with no nested selections. Only
 * nextPageOffset is nullable, and hasMoreForLastLetter is requested as its own required boolean
 * next to hasNextPage.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt

object MediaIndexPageInfoSelections {
    val pageInfoSelections = listOf(
        CompiledField.Builder(
            "hasMoreForLastLetter",
            GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            "hasNextPage",
            GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder("nextPageOffset", GraphQLInt.type).build(),
        CompiledField.Builder(
            "totalCount",
            GraphQLInt.type.notNull()
        ).build(),
    )
}
