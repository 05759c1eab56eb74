package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

/**
 * Fields of the ActorCredit fragment on Actor: the character played, the name and the credit type.
 */
public object ActorCreditSelections {
  public val creditFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "characterName",
      type = GraphQLString.type
    ).build(),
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
