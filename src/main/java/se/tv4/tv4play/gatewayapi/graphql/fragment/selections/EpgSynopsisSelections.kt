/*
 * Lists the five synopsis lengths that serve as the EpgSynopsis fragment body in
 * EpgItemSelections.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

@StabilityInferred(parameters = 0)
object EpgSynopsisSelections {
    /**
     * Every field is a nullable string, so a response may omit any subset of the lengths.
     */
    val synopsisFields = listOf(
        CompiledField.Builder(
            "brief",
            GraphQLString.type
        ).build(),
        RuntimeHelpers.buildField(
            "medium",
            GraphQLString.type
        ),
        RuntimeHelpers.buildField(
            "long",
            GraphQLString.type
        ),
        RuntimeHelpers.buildField(
            "short",
            GraphQLString.type
        ),
        RuntimeHelpers.buildField(
            "extended",
            GraphQLString.type
        )
    )
}
