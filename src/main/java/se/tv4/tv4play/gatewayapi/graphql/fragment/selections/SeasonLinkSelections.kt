/*
 * Lists the fields read for a link to a season.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object SeasonLinkSelections {
    /**
     * id and seasonId are both non-null IDs selected side by side, title may be null, and
     * numberOfEpisodes is a non-null Int.
     */
    val seasonLinkFields: kotlin.collections.List<com.apollographql.apollo3.api.CompiledField> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "seasonId",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "numberOfEpisodes",
            type = GraphQLInt.type.notNull()
        ).build()
    )
}
