/*
 * Selects five non-null string renderings of a single date-time: readable date-time, short date,
 * long date, relative distance and an ISO string. No raw numeric timestamp is requested.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

public object DateTimeSelections {
  public val fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "readableDateTime",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "readableDate",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "readableDateLong",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "readableDistance",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isoString",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
