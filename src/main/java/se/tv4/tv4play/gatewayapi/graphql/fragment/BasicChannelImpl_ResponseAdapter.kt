/*
 * Maps the BasicChannel fragment and its nested types to and from JSON, with one adapter object
 * per type. BasicChannel hands the images and upsell fields to the Images and Upsell adapters, and
 * Images hands logo to Logo. Logo reads __typename, then reads the same object again as an Image
 * fragment. Each fromJson gathers fields into nullable locals until selectName finds no more
 * listed names, then enforces required fields with !!. Each toJson writes fields back in the order
 * of its RESPONSE_NAMES list.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object BasicChannelImpl_ResponseAdapter {
  public object BasicChannel :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "images",
      "upsell",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel {
      var _id: String? = null
      var _images: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Images? = null
      var _upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Upsell? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) opens and closes the nested images object around the Images adapter without
          // buffering it, since nothing inside Images rewinds.
          1 -> _images = Images.obj(false).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null upsell into null instead of passing it to the Upsell
          // adapter.
          2 -> _upsell = Upsell.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing id or images throws NullPointerException here, while a missing or null upsell is
      // allowed.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel(
        id = _id!!,
        images = _images!!,
        upsell = _upsell
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)
      writer.name("upsell")
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsell)
    }
  }

  public object Images :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Images> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "logo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Images {
      var _logo: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Logo? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the logo object, and Logo.fromJson depends on that because it
          // rewinds the reader to parse the same fields a second time as an Image.
          0 -> _logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Images(
        logo = _logo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Images,
    ) {
      writer.name("logo")
      // The same wrapping is used when writing, so __typename and the Image fields land inside one
      // logo object.
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
    }
  }

  public object Logo :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Logo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Logo {
      var __typename: String? = null
      // Only __typename is listed, so any Image field met in this pass is skipped and picked up by
      // the second pass.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // the Image fragment is read again from the same object
      reader.rewind()
      // After the rewind, Image parses from the start of the object, so where the first pass
      // stopped does not matter.
      val image = ImageImpl_ResponseAdapter.Image
        .fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Logo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name precedes this call, so the Image fields are written flat into the logo
      // object beside __typename, matching how fromJson reads them.
      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  public object Upsell :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Upsell> {
    /**
     * All three upsell fields are required: if the upsell object is present but lacks any of them,
     * fromJson throws at its !! checks.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "tierName",
      "tierId",
      "labelText",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Upsell {
      var _tierName: String? = null
      var _tierId: String? = null
      var _labelText: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Upsell(
        tierName = _tierName!!,
        tierId = _tierId!!,
        labelText = _labelText!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel.Upsell,
    ) {
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }
}
