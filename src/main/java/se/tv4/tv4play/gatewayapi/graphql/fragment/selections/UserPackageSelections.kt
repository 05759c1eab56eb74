/*
 * Declares a single non-null name field as the selection set for a user package.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

@StabilityInferred(parameters = 0)
object UserPackageSelections {
    /**
     * name is the only field, and null is not allowed for it.
     */
    val nameSelections = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type.notNull()
        )
            .build(),
    )
}
