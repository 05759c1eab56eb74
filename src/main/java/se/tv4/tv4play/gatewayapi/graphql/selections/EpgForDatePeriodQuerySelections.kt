/*
 * Describes the response shape of the EPG query for a period: one top-level epg field, a non-null
 * list of non-null EpgItem entries, whose fields come from the shared EpgItemSelections fragment.
 * The epg list is declared below the item selections it wraps because object properties initialize
 * in order.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EpgItemSelections
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object EpgForDatePeriodQuerySelections {
  val epgItemSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "EpgItem",
        possibleTypes = listOf("EpgItem")
    ).selections(EpgItemSelections.epgItemFields)
        .build())
  }

  val epgSelections: List<CompiledSelection> = buildList {
    // channelId, from and to are each bound to the operation variable of the same name. The list
    // and every element are non-null, so no entry can be null, but the list may be empty.
    add(CompiledField.Builder(
        name = "epg",
        type = EpgItem.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder("channelId",
        CompiledVariable("channelId")).build(),CompiledArgument.Builder("from",
        CompiledVariable("from")).build(),CompiledArgument.Builder("to",
        CompiledVariable("to")).build()))
        .selections(epgItemSelections)
        .build())
  }
}
