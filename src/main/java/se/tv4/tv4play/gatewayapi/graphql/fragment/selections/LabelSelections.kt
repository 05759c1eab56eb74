/*
 * Lists the fields read for a label: a required id and optional airtime, announcement and
 * recurringBroadcast strings. The last two are built through RuntimeHelpers instead of the field
 * builder.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object LabelSelections {
    val labelSelections = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("airtime", GraphQLString.type).build(),
        RuntimeHelpers.buildScalarField("announcement", GraphQLString.type),
        RuntimeHelpers.buildScalarField("recurringBroadcast", GraphQLString.type)
    )
}
