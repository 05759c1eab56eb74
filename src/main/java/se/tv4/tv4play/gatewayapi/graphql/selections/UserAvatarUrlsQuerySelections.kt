/*
 * Describes a query of the avatars field, a nullable list of non-null strings; the items are
 * scalars, so the field has no sub-selections.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

public object UserAvatarUrlsQuerySelections {
  public val avatarsSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "avatars",
    type = GraphQLString.type.notNull().list()

  ).build())
}
