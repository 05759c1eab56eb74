/*
 * Selects a duration both as a non-null readable short string and as a non-null whole number of
 * seconds.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

public object DurationSelections {
  public val fields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "readableShort",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seconds",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
