/*
 * Selects a credit's name as a non-null string and its type as a non-null CreditType enum value.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

public object CreditSelections {
  public val fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CreditType.type.notNull()
    ).build()
  )
}
