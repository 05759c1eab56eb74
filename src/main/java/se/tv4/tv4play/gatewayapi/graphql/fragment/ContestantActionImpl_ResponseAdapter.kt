/*
 * Converts the ContestantAction fragment between JSON and its data classes through three nested
 * adapters. ContestantAction reads headline, text and image and hands image to the Image adapter,
 * which reads the optional action1x1 object. Action1x1 then reads __typename and passes the same
 * object to the shared Image fragment adapter. Parsing descends in that order, and writing mirrors
 * it field by field.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContestantActionImpl_ResponseAdapter {
  public object ContestantAction : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction> {
    /**
     * The order matters: selectName returns a position in this list, and the when branches below
     * match those positions as 0, 1 and 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("headline", "text", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction {
      var headline: String? = null
      var text: String? = null
      var image: se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Image? = null
      // Fields may arrive in any order. Each one is stored as it appears, and the loop returns
      // once selectName reports no more names in this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> headline = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null Image, and obj() handles the braces around
          // the Image adapter's fields.
          2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> {
            // Only headline is required, so headline!! throws if the response lacked it. text and
            // image stay null when they are absent or null.
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction(
              headline = headline!!,
              text = text,
              image = image)
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction
    ) {
      writer.name("headline")
      StringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("image")
      // The nullable wrapper writes a null image as JSON null.
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  public object Image : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("action1x1")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Image {
      var action1x1: se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Action1x1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that Action1x1.fromJson can rewind it and read
          // it a second time for the Image fragment.
          0 -> action1x1 = Action1x1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> {
            return se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Image(
              action1x1 = action1x1)
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Image
    ) {
      writer.name("action1x1")
      Action1x1.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.action1x1)
    }
  }

  public object Action1x1 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Action1x1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Action1x1 {
      var typename: String? = null
      // This first pass only picks up __typename. Other names in the object are left for the Image
      // adapter to read after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Image fragment is read from the same object, so start it over
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      // __typename must have been present, otherwise typename!! throws.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Action1x1(
        __typename = typename!!,
        image = image)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction.Action1x1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The Image fragment's fields are written into the same object right after __typename, with
      // no nested name, matching how fromJson reads both from one object.
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }
}
