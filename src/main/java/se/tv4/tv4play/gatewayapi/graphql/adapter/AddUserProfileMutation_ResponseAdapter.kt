/*
 * Turns the add-profile mutation's JSON into AddUserProfileMutation models and back. Data reads an
 * optional addProfile; AddProfile reads __typename, rewinds the reader and passes the whole object
 * to the shared ProfileMutationResponse fragment adapter, keeping the typename and the fragment
 * side by side. Writing reverses this, emitting __typename and then the fragment's fields into one
 * JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AddUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponseImpl_ResponseAdapter

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "DeprecatedCallableAddReplaceWith",
    "ClassName",
)
object AddUserProfileMutation_ResponseAdapter {
  object Data : Adapter<AddUserProfileMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddUserProfileMutation.Data {
      var _addProfile: AddUserProfileMutation.AddProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      // obj(true) buffers the object because AddProfile.fromJson rewinds;
                      // nullable() turns a JSON null into a null addProfile without calling
                      // AddProfile.
                      0 -> _addProfile = AddProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
        }
      }
      // If addProfile never appears, the variable stays null, giving Data(addProfile = null) just
      // as an explicit JSON null does.
      return AddUserProfileMutation.Data(
        addProfile = _addProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddUserProfileMutation.Data) {
        writer.name("addProfile")
        AddProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.addProfile)
    }
  }

  object AddProfile : Adapter<AddUserProfileMutation.AddProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddUserProfileMutation.AddProfile {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // The loop has consumed the buffered object; rewind restarts at its first field so the
      // fragment adapter reads every field, including the __typename already read here.
      reader.rewind()
      val _fragments = ProfileMutationResponseImpl_ResponseAdapter.ProfileMutationResponse.fromJson(reader, customScalarAdapters)
      // A missing __typename throws a NullPointerException at _typename!!, after the fragment
      // adapter has already run.
      return AddUserProfileMutation.AddProfile(
        __typename = _typename!!,
        profileMutationResponse = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddUserProfileMutation.AddProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val result = value.profileMutationResponse
      // The fragment's fields follow __typename in the same open object, so no nested object is
      // written for them.
      ProfileMutationResponseImpl_ResponseAdapter.ProfileMutationResponse.toJson(writer, customScalarAdapters, result)
    }
  }
}
