/*
 * Describes a GraphQL query with no parameters that fetches the avatars field as a list of
 * strings, for use with Apollo Kotlin. Apollo builds the request from document(), id() and
 * serializeVariables(). It parses the JSON response into Data through adapter(), and rootField()
 * gives the selection tree that the normalized cache uses.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.UserAvatarUrlsQuery_ResponseAdapter

class UserAvatarUrlsQuery : Query<UserAvatarUrlsQuery.Data> {
  override fun id(): String = "180c4b91d9922a0604e2b2723fbe9958a6ea41ff1091a3309946eba4e81c1dfd"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.UserAvatarUrlsQuerySelections.avatarsSelections)
  .build()

  override fun name(): String = "UserAvatarUrlsQuery"

  override fun document(): String =
      "query UserAvatarUrlsQuery { avatars }"

  override fun adapter(): ObjectAdapter<Data> = UserAvatarUrlsQuery_ResponseAdapter.Data.obj(
      false)

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The query has no variables, so every instance stands for the same request: any two instances
   * are equal, and hashCode is taken from the class alone.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val avatars: List<String>?
  ) : Query.Data

  companion object
}
