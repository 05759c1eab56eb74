/*
 * Selects three lengths of synopsis text: brief is declared non-null, while medium and long are
 * nullable, so a response may hold a brief text with no longer forms.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object SynopsisSelections {
  val synopsisFields: List<CompiledSelection> = listOf(
          Builder("brief", CompiledNotNullType(GraphQLString.type)).build(),
          CompiledField.Builder(
            name = "medium",
            type = GraphQLString.type
          ).build(),
          CompiledField.Builder(
            name = "long",
            type = GraphQLString.type
          ).build()
        )
}
