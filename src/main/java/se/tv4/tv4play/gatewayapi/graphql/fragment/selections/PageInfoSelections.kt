/*
 * Selects the paging fields of a list result: whether another page exists, the offset to request
 * it with, and the total item count.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt

object PageInfoSelections {

  /**
   * nextPageOffset is the only nullable field, so a parsed page can carry a null offset while
   * hasNextPage and totalCount are always present.
   */
  val pageInfoFields = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nextPageOffset",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
