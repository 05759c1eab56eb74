/*
 * Converts the Video fragment to and from Apollo JSON using three adapters. The Video adapter
 * reads the scalar fields itself, passes the access object to Access and passes the duration
 * object to Duration. Duration reads __typename, rewinds, and then lets the Duration fragment
 * adapter read the same object again. toJson mirrors this path, and Duration writes __typename and
 * the fragment's fields into a single JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@StabilityInferred(parameters = 0)
public object VideoImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Video : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Video> {
    /**
     * Indices 0 to 3 correspond to the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isLiveContent",
      "access",
      "duration"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Video {
      var id: String? = null
      var isLiveContent: Boolean? = null
      var access: se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Access? = null
      var duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Duration? = null

    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isLiveContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> access =
              VideoImpl_ResponseAdapter.Access.obj(false).fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole duration object before Duration.fromJson sees it. That
          // buffering is what lets that adapter call rewind and read the object a second time.
          3 -> duration =
              VideoImpl_ResponseAdapter.Duration.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // All four fields are required, and any missing one throws at `!!`.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Video(
        id = id!!,
        isLiveContent = isLiveContent!!,
        access = access!!,
        duration = duration!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Video
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isLiveContent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiveContent)
      // Each nested adapter writes only its own fields, and the obj wrapper opens and closes the
      // JSON object around them.
      writer.name("access")
      VideoImpl_ResponseAdapter.Access.obj(false).toJson(writer, customScalarAdapters,
          value.access)
      writer.name("duration")
      VideoImpl_ResponseAdapter.Duration.obj(true).toJson(writer, customScalarAdapters,
          value.duration)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Access> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "hasAccess"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Access {
      var hasAccess: Boolean? = null

    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing hasAccess throws at `!!`, so every access object must carry that field.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Access(
        hasAccess = hasAccess!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Access
    ) {
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Duration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Duration> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object in two passes: first only __typename, then every field the Duration
     * fragment needs. Fields that the first pass skipped are not lost, because the second pass
     * begins again at the object's first field.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Duration {
      var __typename: String? = null

    loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Go back to the start of the object so the fragment adapter reads all of its fields
      reader.rewind()
      val duration = DurationImpl_ResponseAdapter.Duration.fromJson(reader, customScalarAdapters)

      // __typename is required, so a response without it throws at `!!` even when the fragment
      // fields are present.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Duration(
        __typename = __typename!!,
        duration = duration
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Video.Duration
    ) {
      // __typename is written first and the fragment's fields follow directly in the same object,
      // with no nested object for the fragment, which matches how fromJson reads them from one
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DurationImpl_ResponseAdapter.Duration.toJson(writer, customScalarAdapters, value.duration)
    }
  }
}
