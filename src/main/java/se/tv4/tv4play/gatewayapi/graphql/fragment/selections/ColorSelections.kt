/*
 * Selects one field, the non-null hex string, as a reusable list named hexFields.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object ColorSelections {
    val hexFields =
        listOf(
            CompiledField.Builder(
                name = "hex", type = GraphQLString.type.notNull()
            )

                .build()
        )
}
