/*
 * Converts the survey poll option fragment between JSON and its data classes, with one adapter for
 * each nesting level. The option holds an optional image, the image holds a required option1x1
 * object, and that object carries a __typename plus the shared Image fragment. On reading, each
 * fromJson collects the keys it knows and passes nested objects to the next adapter down. Writing
 * follows the same order. The option1x1 object is read in buffered form, so its reader can rewind
 * and let the Image fragment adapter read the same fields a second time.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@StabilityInferred(parameters = 0)
object SurveyPollOptionImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object SurveyPollOption : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption> {
    /**
     * Keys are matched by position: the index that selectName returns chooses the branch in
     * fromJson, so reordering this list needs the same change there.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "text",
      "image"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption {
      var id: String? = null
      var text: String? = null
      var image: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Image? = null

      // Fields may come in any order, and a repeated key overwrites the earlier value; the loop
      // ends once selectName returns an index outside this list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or text makes the !! throw a NullPointerException, while an absent or null
      // image stays null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption(
        id = id!!,
        text = text!!,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("image")
      Image.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Image : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "option1x1"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Image {
      var option1x1: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Option1x1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true makes the object buffered, which lets the Option1x1 adapter rewind the
          // reader to the start of the object.
          0 -> option1x1 = Option1x1.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Image(
        option1x1 = option1x1!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Image,
    ) {
      writer.name("option1x1")
      Option1x1.obj(true).toJson(writer, customScalarAdapters, value.option1x1)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Option1x1 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Option1x1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Option1x1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the Image fragment is read from the same buffered object
      reader.rewind()
      // After the rewind, this call starts again at the first field of the same object, so both
      // adapters read one JSON object rather than a nested one.
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Option1x1(
        __typename = __typename!!,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPollOption.Option1x1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields go into the same JSON object as
      // __typename.
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }
}
