/*
 * Defines the selections for the addProfile mutation. The input argument is bound to the input
 * variable, and the nullable response is read through
 * ProfileMutationResponseSelections.profileMutationResponseFields. __typename is requested
 * alongside a fragment whose only possible type is ProfileMutationResponse, so the fragment fields
 * apply only when the returned type name matches.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ProfileMutationResponseSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ProfileMutationResponse
import app.graphql.selection.RuntimeHelpers

@StabilityInferred(parameters = 0)
object AddUserProfileMutationSelections {
    /**
     * Declared before addProfileSelections, which reads it during object initialization.
     */
    val profileMutationSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "ProfileMutationResponse",
            possibleTypes = listOf("ProfileMutationResponse"),
        )
            .selections(selections = ProfileMutationResponseSelections.profileMutationResponseFields)
            .build(),
    )

    /**
     * addProfile is declared nullable, so a null response carries no profile data.
     */
    val addProfileSelections =
        RuntimeHelpers.buildFieldWithArgument(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ),
            CompiledField.Builder(
                name = "addProfile",
                type = ProfileMutationResponse.type
            ),
            profileMutationSelections,)
}
