/*
 * Converts the Channel fragment and its nested objects between JSON and Kotlin data classes, with
 * one Adapter object per type. Reading walks the fields of a JSON object by name into local
 * variables, then builds the data class and asserts the required fields with !!. Nested objects go
 * to the sibling adapters through obj(), which supplies the surrounding object on output.
 * Main16x9, Logo and Epg are wrapped with obj(true) because each reads __typename, rewinds the
 * reader and hands the same object to a fragment adapter defined elsewhere. Writing emits each
 * field name in a fixed order, followed by its value.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ChannelType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ChannelImpl_ResponseAdapter {
  object Channel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel> {
    /**
     * Fields may arrive in any order. Each value is stored when it is seen and checked only after
     * the loop, so a required field that never appears fails at the !! below rather than at its
     * position in the stream.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel {
      var id: String? = null
      var title: String? = null
      var tagline: String? = null
      var description: String? = null
      var access: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Access? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Upsell? = null
      var type: ChannelType? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Images? = null
      var epg: List<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Epg>? = null

      while (true) {
        // selectName gives the position of the matched name in RESPONSE_NAMES, so "upsell" yields
        // 5 and is routed to the Upsell adapter. Any other result ends the loop, which is why
        // these branch numbers must stay aligned with that list.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> tagline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> access = Access.obj(false).fromJson(reader, customScalarAdapters)
          // Access, type and images use non-null adapters. Upsell and epg go through nullable(),
          // so a JSON null is stored as Kotlin null instead of being passed to the inner adapter.
          5 -> upsell = Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          6 -> type = ChannelType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> images = Images.obj(false).fromJson(reader, customScalarAdapters)
          // Each epg element is buffered separately because Epg rewinds within its own element.
          // nullable() lets the whole list be null, but the elements themselves are non-null.
          8 -> epg = Epg.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only tagline, description, upsell and epg may stay null; the other five are asserted. For
      // example, a response without "images" throws here even if every other field parsed.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel(
        id = id!!,
        title = title!!,
        tagline = tagline,
        description = description,
        access = access!!,
        upsell = upsell,
        type = type!!,
        images = images!!,
        epg = epg
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order without any begin or end object calls, so the
     * caller or an obj() wrapper must supply the enclosing object. A null upsell or epg is written
     * as JSON null through nullable().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel) {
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
      ChannelType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)

      writer.name("epg")
      Epg.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.epg)
    }

    /**
     * The index order here defines the branch numbers in fromJson. Reordering one without the
     * other assigns values to the wrong variables.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "tagline", "description", "access", "upsell", "type", "images", "epg")
  }

  /**
   * Reads the single required boolean hasAccess; an Access object without it fails at hasAccess!!.
   */
  object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Access> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Access {
      var hasAccess: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Access(
        hasAccess = hasAccess!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Access) {
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }

    private val RESPONSE_NAMES = listOf("hasAccess")
  }

  /**
   * All three upsell strings are required once the object is present; only the Upsell object as a
   * whole is optional at the Channel level.
   */
  object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Upsell> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Upsell {
      var tierName: String? = null
      var tierId: String? = null
      var labelText: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Upsell(
        tierName = tierName!!,
        tierId = tierId!!,
        labelText = labelText!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Upsell) {
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)

      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)

      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }

    private val RESPONSE_NAMES = listOf("tierName", "tierId", "labelText")
  }

  /**
   * main16x9 is required and logo may be null. Both nested adapters are wrapped with obj(true)
   * because they rewind the reader.
   */
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Images> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Images {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Main16x9? = null
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Logo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          1 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Images(
        main16x9 = main16x9!!,
        logo = logo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Images) {
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)

      writer.name("logo")
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
    }

    private val RESPONSE_NAMES = listOf("main16x9", "logo")
  }

  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Main16x9> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Main16x9 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of this object, so the ImageWithMeta adapter reads the
      // whole object from its first field, however far the __typename loop advanced. This relies
      // on obj(true) in Images having buffered the object, because a streaming reader cannot go
      // back.
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Main16x9(
        __typename!!,
        imageWithMeta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Main16x9) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment adapter writes its fields into the
      // same JSON object right after __typename instead of under a separate key.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Logo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Logo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in Main16x9, the rewind depends on the obj(true) buffering applied in Images, and the
      // Image fragment adapter then rereads this object from the beginning.
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Logo(
        __typename!!,
        image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Logo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  object Epg : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Epg> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Epg {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind works because Channel wraps each epg element in Epg.obj(true), so every list
      // element is buffered on its own before the EpgItem adapter rereads it.
      reader.rewind()
      val epgItem = EpgItemImpl_ResponseAdapter.EpgItem.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Epg(
        __typename!!,
        epgItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Channel.Epg) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      EpgItemImpl_ResponseAdapter.EpgItem.toJson(writer, customScalarAdapters, value.epgItem)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }
}
