/*
 * Parses the user profiles query: Data requires a user, and User carries two optional parts, a
 * list of profiles and the active profile. Profile and ActiveProfile parse the same way. Each
 * takes __typename from its own object, rewinds it, and passes it whole to the UserProfile
 * fragment adapter, so one fragment type backs both. Both are wrapped with obj(true) because of
 * that rewind. User matches keys by name, so profiles and activeProfile may come in either order;
 * any selectName result other than 0 or 1 ends its loop.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.UserProfilesQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.UserProfileImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object UserProfilesQuery_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<UserProfilesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfilesQuery.Data {
      var _user: UserProfilesQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) is enough for User because its own fromJson never rewinds; buffering
          // happens one level down, for each profile.
          0 -> _user = User.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // _user!! throws when the response has no user key. A user without profiles or activeProfile
      // still parses, with those fields null.
      return UserProfilesQuery.Data(
        user = _user!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfilesQuery.Data) {
      writer.name("user")
      User.obj(false).toJson(writer, customScalarAdapters, value.user)
    }
  }

  @StabilityInferred(parameters = 0)
  object User : Adapter<UserProfilesQuery.User> {
    /**
     * selectName returns 0 for profiles and 1 for activeProfile, matching the when branches below;
     * reordering this list without changing the branches would swap the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("profiles", "activeProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfilesQuery.User {
      var _profiles: List<UserProfilesQuery.Profile>? = null
      var _activeProfile: UserProfilesQuery.ActiveProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each profile is buffered for its rewind; the list may be null, its entries may not.
          0 -> _profiles = Profile.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // If activeProfile is JSON null or missing, it stays null. When present, it is parsed on
          // its own and is not linked to any entry in the profiles list.
          1 -> _activeProfile = ActiveProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"profiles": [p1, p2], "activeProfile": null} the result has two Profile entries in
      // JSON order, and activeProfile = null.
      return UserProfilesQuery.User(
        profiles = _profiles,
        activeProfile = _activeProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfilesQuery.User) {
      writer.name("profiles")
      // Writes the list first and activeProfile second; a null list is written as JSON null rather
      // than left out.
      Profile.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.profiles)
      writer.name("activeProfile")
      ActiveProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeProfile)
    }
  }

  @StabilityInferred(parameters = 0)
  object Profile : Adapter<UserProfilesQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfilesQuery.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Start over so the fragment adapter reads the same object from its beginning
      reader.rewind()
      val userProfile = UserProfileImpl_ResponseAdapter.UserProfile.fromJson(reader, customScalarAdapters)

      // __typename!! throws when any entry in profiles lacks __typename, and that exception fails
      // the whole response, not just the one entry.
      return UserProfilesQuery.Profile(
        __typename = __typename!!,
        userProfile = userProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfilesQuery.Profile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same profile object, after __typename.
      UserProfileImpl_ResponseAdapter.UserProfile.toJson(writer, customScalarAdapters, value.userProfile)
    }
  }

  @StabilityInferred(parameters = 0)
  object ActiveProfile : Adapter<UserProfilesQuery.ActiveProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProfilesQuery.ActiveProfile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Start over so the fragment adapter reads the same object from its beginning
      reader.rewind()
      // ActiveProfile parses through the same UserProfile fragment adapter as Profile, so both
      // hold the same fragment type.
      val userProfile = UserProfileImpl_ResponseAdapter.UserProfile.fromJson(reader, customScalarAdapters)

      return UserProfilesQuery.ActiveProfile(
        __typename = __typename!!,
        userProfile = userProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserProfilesQuery.ActiveProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserProfileImpl_ResponseAdapter.UserProfile.toJson(writer, customScalarAdapters, value.userProfile)
    }
  }
}
