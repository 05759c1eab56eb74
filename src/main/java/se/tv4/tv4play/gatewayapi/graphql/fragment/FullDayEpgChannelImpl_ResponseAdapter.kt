package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ChannelType_ResponseAdapter

/**
 * Maps the FullDayEpgChannel fragment to and from JSON, with one adapter object per nested
 * selection.
 */
object FullDayEpgChannelImpl_ResponseAdapter {

  object FullDayEpgChannel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel> {
    /**
     * Field order matters: selectName returns the index into this list, and fromJson's when
     * branches are keyed by that index, so reordering breaks the mapping.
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

    /**
     * Fields may arrive in any order; the loop runs until selectName returns an index outside
     * 0..8, then builds the result.
     */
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
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, title, access, type and images are non-null in the result, so a response missing
          // any of them fails at the !! below with a NullPointerException.
          0 -> __id = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> __title = Adapters.a.fromJson(reader, customScalarAdapters)
          // tagline and description use Adapters.f rather than Adapters.a, and their variables may
          // stay null because the result accepts null for them.
          2 -> __tagline = Adapters.f.fromJson(reader, customScalarAdapters)
          3 -> __description = Adapters.f.fromJson(reader, customScalarAdapters)
          4 -> __access = Adapters.obj(Access, false).fromJson(reader, customScalarAdapters)
          // upsell is wrapped in Adapters.b, and the result accepts null for it when the key is
          // absent.
          5 -> __upsell = Adapters.b(Adapters.obj(Upsell, false)).fromJson(reader, customScalarAdapters)
          6 -> __type = ChannelType_ResponseAdapter.fromReader(reader, customScalarAdapters)
          7 -> __images = Adapters.obj(Images, false).fromJson(reader, customScalarAdapters)
          // epg is an optional list whose items go through the Epg adapter with the boolean flag
          // set to true, unlike access, upsell and images above.
          8 -> __epg = Adapters.b(Adapters.a(Adapters.obj(Epg, true))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a field appears more than once in the JSON, the last value read is the one kept.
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
     * Writes every field in the same order as RESPONSE_NAMES; nullable fields are still written,
     * through their matching adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel) {
      writer.h0("id")
      Adapters.a.toJson(writer, customScalarAdapters, value.id)
      writer.h0("title")
      Adapters.a.toJson(writer, customScalarAdapters, value.title)
      writer.h0("tagline")
      Adapters.f.toJson(writer, customScalarAdapters, value.tagline)
      writer.h0("description")
      Adapters.f.toJson(writer, customScalarAdapters, value.description)
      writer.h0("access")
      Adapters.obj(Access, false).toJson(writer, customScalarAdapters, value.access)
      writer.h0("upsell")
      Adapters.b(Adapters.obj(Upsell, false)).toJson(writer, customScalarAdapters, value.upsell)
      writer.h0("type")
      ChannelType_ResponseAdapter.writeValue(writer, customScalarAdapters, value.type)
      writer.h0("images")
      Adapters.obj(Images, false).toJson(writer, customScalarAdapters, value.images)
      writer.h0("epg")
      Adapters.b(Adapters.a(Adapters.obj(Epg, true))).toJson(writer, customScalarAdapters, value.epg)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel =
        fromJson(reader, customScalarAdapters)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel) {
      toJson(writer, customScalarAdapters, value)
    }
  }

  /**
   * The hasAccess key is required, and a missing one fails at the !! in fromJson.
   */
  object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access> {
    val RESPONSE_NAMES: List<String> = listOf(
        "hasAccess"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Access {
      var __hasAccess: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __hasAccess = Adapters.d.fromJson(reader, customScalarAdapters)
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
      writer.h0("hasAccess")
      Adapters.d.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }

  /**
   * All three upsell strings are required once an upsell object is present.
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
          0 -> __tierName = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> __tierId = Adapters.a.fromJson(reader, customScalarAdapters)
          2 -> __labelText = Adapters.a.fromJson(reader, customScalarAdapters)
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
      writer.h0("tierName")
      Adapters.a.toJson(writer, customScalarAdapters, value.tierName)
      writer.h0("tierId")
      Adapters.a.toJson(writer, customScalarAdapters, value.tierId)
      writer.h0("labelText")
      Adapters.a.toJson(writer, customScalarAdapters, value.labelText)
    }
  }

  /**
   * main16x9 is required, while logo may be null.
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
          // The true flag lines up with Main16x9 reading ImageWithMeta fields that sit beside
          // __typename in the same object.
          0 -> __main16x9 = Adapters.obj(Main16x9, true).fromJson(reader, customScalarAdapters)
          1 -> __logo = Adapters.b(Adapters.obj(Logo, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images(
        main16x9 = __main16x9!!,
        logo = __logo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Images) {
      writer.h0("main16x9")
      Adapters.obj(Main16x9, true).toJson(writer, customScalarAdapters, value.main16x9)
      writer.h0("logo")
      Adapters.b(Adapters.obj(Logo, true)).toJson(writer, customScalarAdapters, value.logo)
    }
  }

  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // reader.d() is called before the nested fragment is read from the same reader, so the
      // fragment's fields must be present in this object and not in a child.
      val imageWithMeta: ImageWithMeta = reader.d().let {
        ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.readImageWithMeta(reader, customScalarAdapters)
      }
      // Only __typename is taken from the first loop; the image data comes from the second read.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9(
        typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Main16x9) {
      writer.h0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      // The fragment fields are written into the same object right after __typename, matching what
      // fromJson reads.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.writeImageWithMeta(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with Main16x9, reader.d() comes before Image.read on the same reader, since the Image
      // fields share the object with __typename.
      val image: Image = reader.d().let {
        ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo(
        typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Logo) {
      writer.h0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }
  }

  object Epg : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The EpgItem fields are read from the same object as __typename, after reader.d().
      val epgItem: EpgItem = reader.d().let {
        EpgItemImpl_ResponseAdapter.EpgItem.readEpgItem(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg(
        typename = __typename!!,
        epgItem = epgItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannel.Epg) {
      writer.h0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      EpgItemImpl_ResponseAdapter.EpgItem.writeEpgItem(writer, customScalarAdapters, value.epgItem)
    }
  }
}
