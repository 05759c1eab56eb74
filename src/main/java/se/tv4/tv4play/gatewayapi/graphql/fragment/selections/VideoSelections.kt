/*
 * Picks the fields read for a video: id, a live flag, an access check and a duration. Access is a
 * plain nested object. Duration goes through __typename plus a Duration-conditioned fragment that
 * reuses DurationSelections.fields. The child lists precede videoSelections so they are
 * initialized before it reads them.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Access
import se.tv4.tv4play.gatewayapi.graphql.type.Duration
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

@StabilityInferred(parameters = 0)
object VideoSelections {
    /**
     * Only hasAccess is read; this list is nested under the non-null access field.
     */
    val accessSelections = listOf(
        CompiledField.Builder(
            name = "hasAccess",
            type = GraphQLBoolean.type.notNull()
        )
            .build(),
    )

    /**
     * A response whose __typename is "Duration" gets the DurationSelections fields; no other
     * possible type is listed.
     */
    val durationSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Duration",
            possibleTypes = listOf("Duration"),
        )
            .selections(selections = DurationSelections.fields)
            .build(),
    )

    /**
     * All four fields are non-null, so a video always carries both an access object and a duration
     * object.
     */
    val videoSelections = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "isLiveContent",
            type = GraphQLBoolean.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "access",
            type = Access.type.notNull()
        )
            .selections(selections = accessSelections)
            .build(),
        CompiledField.Builder(
            name = "duration",
            type = Duration.type.notNull()
        )
            .selections(selections = durationSelections)
            .build(),
    )
}
