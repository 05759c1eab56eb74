/*
 * Converts the profile mutation response between JSON and its data classes. The top adapter reads
 * the profiles array and the optional activeProfile object and hands each element to the Profile
 * or ActiveProfile adapter. Those adapters first pick out __typename, then rewind the reader and
 * give the same object to UserProfileImpl_ResponseAdapter to build the nested userProfile. The
 * Profile and ActiveProfile adapters work the same way and differ only in the type they build.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * JSON adapters for the profile mutation response
 */
object ProfileMutationResponseImpl_ResponseAdapter {
  object ProfileMutationResponse : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse> {
    val RESPONSE_NAMES: List<String> = listOf("profiles", "activeProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse {
      var profiles: List<se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.Profile>? = null
      var activeProfile: se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.ActiveProfile? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the nested adapter can rewind it.
          0 -> profiles = Profile.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> activeProfile = ActiveProfile.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // profiles is required: a response without a profiles key leaves the local null and !!
      // throws NullPointerException, while a missing or null activeProfile just gives null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse(
        profiles = profiles!!,
        activeProfile = activeProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse
    ) {
      writer.name("profiles")
      Profile.obj(true).list().toJson(writer, customScalarAdapters, value.profiles)
      // activeProfile is always written, as JSON null when there is none.
      writer.name("activeProfile")
      ActiveProfile.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.activeProfile)
    }
  }

  object Profile : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.Profile> {
    /**
     * Only __typename is listed here, and the object's other keys are handled by
     * UserProfileImpl_ResponseAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The user profile fragment is read from the same object again
      reader.rewind()
      val userProfile = UserProfileImpl_ResponseAdapter.UserProfile.fromJson(reader, customScalarAdapters)
      // A Profile element without __typename fails here with a NullPointerException from !!, after
      // the user profile has already been read.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.Profile(
        __typename = __typename!!,
        userProfile = userProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.Profile
    ) {
      // Writes __typename and then passes the same writer to the UserProfile adapter without
      // opening a nested object, so the output keeps the flat shape that fromJson expects when it
      // reads both parts from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserProfileImpl_ResponseAdapter.UserProfile.toJson(writer, customScalarAdapters, value.userProfile)
    }
  }

  object ActiveProfile :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.ActiveProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.ActiveProfile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The user profile fragment is read from the same object again
      reader.rewind()
      val userProfile = UserProfileImpl_ResponseAdapter.UserProfile.fromJson(reader, customScalarAdapters)
      // As in Profile, a missing __typename ends in a NullPointerException; an activeProfile that
      // is JSON null never reaches this adapter, because nullable() handles it first.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.ActiveProfile(
        __typename = __typename!!,
        userProfile = userProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponse.ActiveProfile
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Same flat layout as Profile.toJson, with the userProfile fields following __typename in
      // the one object.
      UserProfileImpl_ResponseAdapter.UserProfile.toJson(writer, customScalarAdapters, value.userProfile)
    }
  }
}
