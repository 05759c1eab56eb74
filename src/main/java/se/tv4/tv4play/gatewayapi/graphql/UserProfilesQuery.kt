/*
 * Describes a query with no parameters that fetches the user's profile list and active profile.
 * Each profile is parsed into the shared UserProfile fragment, which holds id, name, yearOfBirth,
 * avatarUrl and isChild. Profile and ActiveProfile have the same shape but are separate classes,
 * one for each selected field, and each pairs the __typename with the fragment data. The request
 * carries no variables, so equality and hashing depend only on the class.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.UserProfilesQuery_ResponseAdapter

class UserProfilesQuery : Query<UserProfilesQuery.Data> {
  override fun id(): String = "7c42b50d2b60d24249db7d21358be7a6cf15db81b64fc8ec652a6f1c9384907a"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.UserProfilesQuerySelections.userProfilesSelections)
  .build()

  override fun name(): String = "UserProfilesQuery"

  override fun document(): String =
      "query UserProfilesQuery { user { profiles { __typename ...UserProfile } activeProfile { __typename ...UserProfile } } }  fragment UserProfile on Profile { id name yearOfBirth avatarUrl isChild }"

  override fun adapter(): ObjectAdapter<Data> = UserProfilesQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val user: User
  ) : Query.Data

  /**
   * Both fields are nullable, so callers must handle a missing profile list and a missing active
   * profile as separate cases. A non-null list can still be empty.
   */
  data class User(
    val profiles: List<Profile>?,
    val activeProfile: ActiveProfile?
  )

  data class Profile(
    val __typename: String,
    val userProfile: se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile
  )

  data class ActiveProfile(
    val __typename: String,
    val userProfile: se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfile
  )

  companion object
}
