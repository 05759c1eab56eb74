/*
 * Lists the five scalar fields read for a user profile, all flat with no nested selections.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

@StabilityInferred(parameters = 0)
object UserProfileSelections {
    /**
     * Every field is declared non-null, so a profile must carry an id, a name, yearOfBirth as an
     * Int, avatarUrl and the isChild flag; id uses the GraphQLString type here rather than
     * GraphQLID.
     */
    val profileSelections = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "yearOfBirth",
            type = GraphQLInt.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "avatarUrl",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "isChild",
            type = GraphQLBoolean.type.notNull()
        )
            .build(),
    )
}
