/*
 * Converts the JSON response of the remove-profile mutation into RemoveUserProfileMutation.Data
 * and back. Data reads the optional removeProfile object through a buffered, nullable
 * RemoveProfile adapter. RemoveProfile picks up __typename, rewinds, and lets the
 * ProfileMutationResponse fragment adapter read the same object again. Writing emits __typename
 * followed by whatever the fragment adapter writes into that same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.RemoveUserProfileMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.ProfileMutationResponseImpl_ResponseAdapter

internal object RemoveUserProfileMutation_ResponseAdapter {
    object Data : Adapter<RemoveUserProfileMutation.Data> {

          private val fieldNames = listOf(
            "removeProfile",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserProfileMutation.Data {
          var removeProfile:
              RemoveUserProfileMutation.RemoveProfile
              ? = null

          while(true) {
            when (reader.selectName(fieldNames)) {
              // obj(true) buffers the whole removeProfile object so RemoveProfile can rewind it;
              // nullable() turns a JSON null into a null removeProfile instead of calling
              // RemoveProfile.
              0 -> removeProfile = RemoveProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return RemoveUserProfileMutation.Data(
              removeProfile = removeProfile
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserProfileMutation.Data) {
            writer.name("removeProfile")
            RemoveProfile.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.removeProfile)
        }

    }

    object RemoveProfile : Adapter<RemoveUserProfileMutation.RemoveProfile> {

          private val fieldNames = listOf(
            "__typename",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserProfileMutation.RemoveProfile {
          var __typename:
              String
              ? = null

          while(true) {
            // Only __typename is listed, so the remaining fields of the object are left to the
            // fragment adapter's pass.
            when (reader.selectName(fieldNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Read the same object again for the fragment fields
          reader.rewind()
          // Reads the rewound object from its start, so the fragment adapter sees every field,
          // including the __typename already taken above.
          val profileMutationResponse = ProfileMutationResponseImpl_ResponseAdapter.ProfileMutationResponse.fromJson(reader,
                        customScalarAdapters)
          return RemoveUserProfileMutation.RemoveProfile(
              __typename = __typename!!,
              profileMutationResponse = profileMutationResponse
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserProfileMutation.RemoveProfile) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call; the fragment adapter puts its fields straight
            // into the current object, next to __typename.
            ProfileMutationResponseImpl_ResponseAdapter.ProfileMutationResponse.toJson(writer, customScalarAdapters, value.profileMutationResponse)
        }

    }
}
