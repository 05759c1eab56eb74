/*
 * Describes the response shape for reading the nullable misc object and, through the Misc
 * fragment, the shared login screen video fields. __typename is selected at that level so the
 * fragment is applied only to a Misc value.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MiscSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Misc

object MiscQuerySelections {
  val miscFragmentSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Misc",
        possibleTypes = listOf("Misc")
    ).selections(MiscSelections.loginScreenVideoSelections)
        .build())
  }

  val miscSelections: List<CompiledSelection> = buildList {
    // misc is nullable, so the whole result may be null, and then no nested fields are read.
    add(CompiledField.Builder(
        name = "misc",
        type = Misc.type
    ).selections(miscFragmentSelections)
        .build())
  }
}
