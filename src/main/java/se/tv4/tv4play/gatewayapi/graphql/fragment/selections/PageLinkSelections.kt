/*
 * Selects the three non-null fields that identify a linked page: its id, its PageType and its
 * name.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageType

object PageLinkSelections {

  /**
   * No nested objects or fragments appear here, so this list needs no helper lists and no
   * __typename; type is parsed as the PageType enum.
   */
  val pageLinkFields = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = PageType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
