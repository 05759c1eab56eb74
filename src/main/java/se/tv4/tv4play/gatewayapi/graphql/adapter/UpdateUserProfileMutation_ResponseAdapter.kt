/*
 * Converts the profile update mutation's JSON response into UpdateUserProfileMutation.Data and
 * back. Data reads the single updateProfile field through UpdateProfile, and a JSON null or a
 * missing key gives null. UpdateProfile first captures __typename, then rewinds its buffered
 * object. It then hands the whole object to the ProfileMutationResponse fragment adapter, so both
 * values come from the same JSON.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.UpdateUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponseImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object UpdateUserProfileMutation_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<UpdateUserProfileMutation.Data> {
    /**
     * selectName returns 0 for the updateProfile key because that key sits at index 0 of this
     * list, and the when branch below depends on that position.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProfileMutation.Data {
      var _updateProfile: UpdateUserProfileMutation.UpdateProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that the rewind inside UpdateProfile.fromJson can
          // replay it; nullable() turns a JSON null into a Kotlin null.
          0 -> _updateProfile = UpdateProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, the loop ends with _updateProfile still null, so {} and
      // {"updateProfile": null} give the same Data.
      return UpdateUserProfileMutation.Data(
        updateProfile = _updateProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserProfileMutation.Data) {
      writer.name("updateProfile")
      UpdateProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateProfile)
    }
  }

  @StabilityInferred(parameters = 0)
  object UpdateProfile : Adapter<UpdateUserProfileMutation.UpdateProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProfileMutation.UpdateProfile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Start over so the fragment adapter reads the same object from its beginning
      reader.rewind()
      val profileMutationResponse = ProfileMutationResponseImpl_ResponseAdapter.ProfileMutationResponse.fromJson(reader, customScalarAdapters)

      // __typename!! throws when the object had no __typename key, because the loop above reads
      // only that key.
      return UpdateUserProfileMutation.UpdateProfile(
        __typename = __typename!!,
        profileMutationResponse = profileMutationResponse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserProfileMutation.UpdateProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here: the obj(true) wrapper used by Data writes the braces, and the
      // fragment adapter adds its fields after __typename in the same object.
      ProfileMutationResponseImpl_ResponseAdapter.ProfileMutationResponse.toJson(writer, customScalarAdapters, value.profileMutationResponse)
    }
  }
}
