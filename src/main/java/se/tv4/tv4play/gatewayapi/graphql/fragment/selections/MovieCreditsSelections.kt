/*
 * Selects a movie's credits as two required lists. Actors take ActorCreditSelections.creditFields
 * under an Actor fragment, and directors take CreditSelections.fields under a Credit fragment,
 * each beside __typename so the fragment applies once the type matches.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Actor
import se.tv4.tv4play.gatewayapi.graphql.type.Credit
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

@Suppress("ALL")
object MovieCreditsSelections {
  val actorsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Actor",
      possibleTypes = listOf("Actor")
    ).selections(ActorCreditSelections.creditFields).build()
  )

  val directorsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Credit",
      possibleTypes = listOf("Credit")
    ).selections(CreditSelections.fields).build()
  )

  /**
   * Both fields read as non-null lists of non-null elements, so a movie with no directors still
   * returns an empty list rather than null. The element lists above are declared first so they
   * exist when this one is built.
   */
  val movieCreditsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actors",
      type = Actor.type.notNull().list().notNull()
    ).selections(actorsSelections).build(),
    CompiledField.Builder(
      name = "directors",
      type = Credit.type.notNull().list().notNull()
    ).selections(directorsSelections).build()
  )
}
