/*
 * Holds the fields read from a profile mutation response: the list of profiles and the active
 * profile. Both go through a Profile fragment whose fields come from
 * UserProfileSelections.profileSelections, so a change there alters what is read for each profile
 * and for the active one alike. The profiles list type and the activeProfile field are built
 * through RuntimeHelpers calls instead of plain builders.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Profile

object ProfileMutationResponseSelections {
    /**
     * This list and activeProfileSelections are identical; both select
     * UserProfileSelections.profileSelections through a Profile fragment.
     */
    val profileFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Profile",
            possibleTypes = listOf(
                "Profile"
            )
        ).selections(UserProfileSelections.profileSelections).build()
    )

    val activeProfileSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Profile",
            possibleTypes = listOf(
                "Profile"
            )
        ).selections(UserProfileSelections.profileSelections).build()
    )

    /**
     * profiles is a CompiledField whose list type comes from RuntimeHelpers.buildNonNullListType
     * over Profile.type. activeProfile is produced by RuntimeHelpers.buildFieldWithSelections,
     * given the field name, Profile.type and activeProfileSelections.
     */
    val profileMutationResponseFields = listOf(
        CompiledField.Builder(
            name = "profiles",
            type = RuntimeHelpers.buildNonNullListType(Profile.type)
        ).selections(profileFragmentSelections).build(),
        RuntimeHelpers.buildFieldWithSelections(
            "activeProfile",
            Profile.type,
            activeProfileSelections
        )
    )
}
