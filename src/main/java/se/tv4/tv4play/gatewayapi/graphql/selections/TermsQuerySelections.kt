/*
 * Describes the selection for the terms field: a non-null list of non-null Terms objects, each
 * read with __typename and a fragment on Terms that carries TermsSelections.termsFields.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.TermsSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Terms

public object TermsQuerySelections {
  public val termsFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Terms",
      possibleTypes = listOf("Terms")
    ).selections(TermsSelections.termsFields).build()
  )

  /**
   * Uses termsFragmentSelections, which must stay declared above it because object properties
   * initialize in order.
   */
  public val termsSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "terms",
    type = Terms.type.notNull().list().notNull()
  ).selections(termsFragmentSelections).build())
}
