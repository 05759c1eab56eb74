/*
 * Wraps the sport event fields in a SportEvent type condition and adds a nullable progress object
 * next to them. __typename comes before the fragment so the runtime can decide whether
 * sportEventFields apply. Because progress is selected outside the fragment, it is requested
 * whatever concrete type the object turns out to be.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Progress

object SportEventWithCdpContentSelections {
    /**
     * percent and timeLeft are required only when a progress object is present, because the
     * progress field that uses them is nullable.
     */
    @JvmField
    val progressSelections = listOf(
        CompiledField.Builder(
            name = "percent",
            type = GraphQLFloat.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "timeLeft",
            type = GraphQLString.type.notNull()
        ).build()
    )

    @JvmField
    val progressField = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SportEvent",
            possibleTypes = listOf("SportEvent")
        ).selections(selections = SportEventSelections.sportEventFields).build(),
        CompiledField.Builder(
            name = "progress",
            type = Progress.type
        ).selections(selections = progressSelections).build()
    )
}
