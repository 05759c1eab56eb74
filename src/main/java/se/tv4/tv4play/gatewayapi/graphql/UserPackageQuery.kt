/*
 * Describes a query with no parameters that fetches the name of the user's active package through
 * the UserPackage fragment. Because the document spreads the fragment, the parsed ActivePackage
 * holds the __typename next to the fragment's own data object instead of copying its fields.
 * Requests use the document, the fixed id and an empty variables writer. Responses pass through
 * the generated response adapter into Data.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.UserPackageQuery_ResponseAdapter

class UserPackageQuery : Query<UserPackageQuery.Data> {
  override fun id(): String = "fa4ff345ae0a56a4c327803cb7400c85a6011b42c6123a0c84ce7f2e1c4d90ce"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.UserPackageQuerySelections.userSelections)
  .build()

  override fun name(): String = "UserPackageQuery"

  override fun document(): String =
      "query UserPackageQuery { user { activePackage { __typename ...UserPackage } } }  fragment UserPackage on UserPackage { name }"

  override fun adapter(): ObjectAdapter<Data> = UserPackageQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * user here and activePackage below are declared as non-null types, so code that reads this
   * result does not null-check either of them.
   */
  data class Data(
    val user: User
  ) : Query.Data

  data class User(
    val activePackage: ActivePackage
  )

  data class ActivePackage(
    val __typename: String,
    val userPackage: se.tv4.tv4play.gatewayapi.graphql.fragment.UserPackage
  )

  companion object
}
