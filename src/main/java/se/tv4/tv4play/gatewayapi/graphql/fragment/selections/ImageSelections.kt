/*
 * Holds the smallest image selection, a non-null id and source. ImageWithMetaSelections and
 * FullDayEpgChannelSelections reuse it inside their Image fragments.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object ImageSelections {
    val idAndSourceSelections = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("source", GraphQLString.type.notNull()).build()
    )
}
