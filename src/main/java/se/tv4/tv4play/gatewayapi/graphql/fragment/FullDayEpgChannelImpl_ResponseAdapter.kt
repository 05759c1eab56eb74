/*
 * Converts the JSON of a channel with its full-day programme guide into FullDayEpgChannel objects
 * and back, with one nested adapter object per nested type. Each fromJson loops over
 * reader.selectName against its RESPONSE_NAMES, fills nullable locals by index and builds the
 * result at the end, where `!!` turns any missing required field into an exception. Images and
 * guide entries are read twice from one object: first their __typename, then, after
 * reader.rewind(), the fragment fields through the ImageWithMeta, Image or EpgItem adapters. The
 * toJson methods write name/value pairs in RESPONSE_NAMES order and mirror that flattening by
 * writing fragment fields into the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ChannelType_ResponseAdapter

object FullDayEpgChannelImpl_ResponseAdapter {

  /**
   * Adapter for the top-level channel object; fromJson starts with selectName and never calls
   * beginObject, so the reader must already be inside the object, and toJson writes only fields,
   * leaving the opening and closing of the JSON object to the caller.
   */
  object FullDayEpgChannel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with the when branches in fromJson, e.g. "images" at index 7 selects the branch that
     * fills __images.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "title",
        "tagline",
        "description",
        "access",
        "upsell",
        "type",
        "images",
        "epg"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel {
      var __id: String? = null
      var __title: String? = null
      var __tagline: String? = null
      var __description: String? = null
      var __access: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access? = null
      var __upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Upsell? = null
      var __type: ChannelType? = null
      var __images: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images? = null
      var __epg: List<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg>? = null
      // Keys may arrive in any order; each matched key stores into its own local, a repeated key
      // overwrites the earlier value, and any return from selectName other than 0 to 8 ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
          // tagline and description use NullableStringAdapter rather than StringAdapter, and their variables may
          // stay null because the result accepts null for them.
          2 -> __tagline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> __description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Access is a required object read with obj(false), without buffering, because its
          // adapter never rewinds the reader.
          4 -> __access = Access.obj(false).fromJson(reader, customScalarAdapters)
          // upsell is wrapped in IntAdapter, and the result accepts null for it when the key is
          // absent.
          5 -> __upsell = Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          6 -> __type = ChannelType_ResponseAdapter.fromReader(reader, customScalarAdapters)
          7 -> __images = Images.obj(false).fromJson(reader, customScalarAdapters)
          // The list itself may be null but each element is a non-null Epg; obj(true) buffers
          // every element object because Epg.fromJson rewinds the reader to read that object a
          // second time.
          8 -> __epg = Epg.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each `!!` throws NullPointerException when its key never appeared, e.g. a response without
      // "access" fails here even if every other field parsed; tagline, description, upsell and epg
      // pass through as null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel(
        id = __id!!,
        title = __title!!,
        tagline = __tagline,
        description = __description,
        access = __access!!,
        upsell = __upsell,
        type = __type!!,
        images = __images!!,
        epg = __epg
      )
    }

    /**
     * Writes the nine fields in RESPONSE_NAMES order, null ones included as JSON null through the
     * nullable adapters, and uses the same adapter chain per field as fromJson so the output can
     * be read back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tagline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagline)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("access")
      Access.obj(false).toJson(writer, customScalarAdapters, value.access)
      writer.name("upsell")
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsell)
      writer.name("type")
      ChannelType_ResponseAdapter.writeValue(writer, customScalarAdapters, value.type)
      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)
      writer.name("epg")
      Epg.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.epg)
    }

    /**
     * Plain alias that forwards to fromJson, paired with write forwarding to toJson.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel =
        fromJson(reader, customScalarAdapters)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel) {
      toJson(writer, customScalarAdapters, value)
    }
  }

  /**
   * Reads the single required Boolean hasAccess; an object without it fails at `!!` in fromJson.
   */
  object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access> {
    val RESPONSE_NAMES: List<String> = listOf(
        "hasAccess"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access {
      var __hasAccess: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access(
        hasAccess = __hasAccess!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access,
    ) {
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }

  /**
   * All three Upsell strings are required, so a missing one makes fromJson throw, even though the
   * whole Upsell may still be null in the parent channel.
   */
  object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Upsell> {
    val RESPONSE_NAMES: List<String> = listOf(
        "tierName",
        "tierId",
        "labelText"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Upsell {
      var __tierName: String? = null
      var __tierId: String? = null
      var __labelText: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Upsell(
        tierName = __tierName!!,
        tierId = __tierId!!,
        labelText = __labelText!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Upsell,
    ) {
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }

  /**
   * main16x9 is required and logo optional; both nested adapters are wrapped in obj(true) because
   * Main16x9 and Logo rewind the reader inside their object.
   */
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images> {
    val RESPONSE_NAMES: List<String> = listOf(
        "main16x9",
        "logo"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images {
      var __main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9? = null
      var __logo: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          1 -> __logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // logo stays null when its key is absent or null, while a missing main16x9 throws here.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images(
        main16x9 = __main16x9!!,
        logo = __logo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images) {
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
      writer.name("logo")
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
    }
  }

  /**
   * Splits one JSON image object into its __typename and an ImageWithMeta fragment read from the
   * same object's fields.
   */
  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // reader.rewind() is called before the nested fragment is read from the same reader, so the
      // fragment's fields must be present in this object and not in a child.
      val imageWithMeta: ImageWithMeta = reader.rewind().let {
        ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      }
      // __typename must be present; without it `!!` throws here, after the fragment has already
      // been read.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land flat in the current object next
      // to __typename, matching how fromJson rereads them after rewind.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  /**
   * Same two-pass pattern as Main16x9, but the second pass reads the Image fragment through
   * Image.read instead of fromJson.
   */
  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with Main16x9, reader.rewind() comes before Image.read on the same reader, since the Image
      // fields share the object with __typename.
      val image: Image = reader.rewind().let {
        ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Image.write adds id and source to the current object, so the logo is written as one flat
      // object.
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Adapter for one guide entry, combining its __typename with the EpgItem fragment read from the
   * same object.
   */
  object Epg : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The EpgItem fields are read from the same object as __typename, after reader.rewind().
      val epgItem: EpgItem = reader.rewind().let {
        EpgItemImpl_ResponseAdapter.EpgItem.fromJson(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg(
        __typename = __typename!!,
        epgItem = epgItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // EpgItem's fields follow __typename inside the same object, mirroring the rewind-based
      // read.
      EpgItemImpl_ResponseAdapter.EpgItem.toJson(writer, customScalarAdapters, value.epgItem)
    }
  }
}
