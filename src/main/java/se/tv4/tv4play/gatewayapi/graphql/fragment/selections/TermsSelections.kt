/*
 * Selects the type, date and url of a terms entry, all three declared non-null; type uses the
 * TermsType schema type, while date and url are plain GraphQL strings.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.TermsType

object TermsSelections {
  val termsFields: List<CompiledSelection> = listOf(
          Builder("type", CompiledNotNullType(TermsType.type)).build(),
          Builder("date", CompiledNotNullType(GraphQLString.type)).build(),
          Builder("url", CompiledNotNullType(GraphQLString.type)).build()
        )
}
