/*
 * Describes a query that reads user, then its activePackage, then the fields in
 * UserPackageSelections.nameSelections through a fragment on UserPackage. Each val wraps the one
 * before it, so declaration order must be kept for initialization, and userSelections is the root.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.UserPackageSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.User
import se.tv4.tv4play.gatewayapi.graphql.type.UserPackage

public object UserPackageQuerySelections {
  public val userPackageFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserPackage",
      possibleTypes = listOf("UserPackage")
    ).selections(UserPackageSelections.nameSelections).build()
  )

  public val activePackageSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
    name = "activePackage",
    type = UserPackage.type.notNull()
  ).selections(userPackageFragmentSelections).build())

  /**
   * Both user and activePackage are non-null, so no level on the path down to the package is
   * nullable.
   */
  public val userSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "user",
    type = User.type.notNull()
  ).selections(activePackageSelections).build())
}
