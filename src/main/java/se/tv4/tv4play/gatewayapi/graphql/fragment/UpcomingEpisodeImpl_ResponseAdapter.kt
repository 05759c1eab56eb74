/*
 * Converts the JSON of an upcoming-episode fragment to and from its Kotlin data classes, with one
 * adapter object per nested type. UpcomingEpisode.read streams the top-level fields and hands each
 * nested object to its adapter: Upsell reads PackageTierLink, and SeriesImages reads Logo,
 * Main16x9 and Main16x9Annotated. PlayableFrom and the three image adapters read __typename,
 * rewind, and then let another fragment adapter read the same object. For that reason they are
 * wrapped here with obj(true), which buffers the object so that rewind works. Writing mirrors
 * reading and emits the fields in a fixed order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpcomingEpisodeImpl_ResponseAdapter {

  /**
   * fromJson and toJson delegate to read and write. Those two work only on the fields inside an
   * object and never begin or end it themselves, so the caller must open and close the surrounding
   * JSON object.
   */
  object UpcomingEpisode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Each name's position is the index that selectName returns and that the when branches match
     * on. For example, a "seasonTitle" key yields 3 and fills seasonTitle. Reordering this list
     * without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("id", "title", "seasonId", "seasonTitle", "playableFrom", "upsell", "seriesImages")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode {
      // Every field starts as null so that an absent key can be detected when the result is built.
      // If a key appears twice, the later value overwrites the earlier one.
      var id: String? = null
      var title: String? = null
      var seasonId: String? = null
      var seasonTitle: String? = null
      var playableFrom: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PlayableFrom? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Upsell? = null
      var seriesImages: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.SeriesImages? = null

      // selectName passes over keys that are not in RESPONSE_NAMES, so they never reach a branch.
      // The loop ends when no listed key is left in the object.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> seasonTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // PlayableFrom is buffered with obj(true) because its adapter rewinds and reads the
          // object twice. nullable() turns a JSON null into a Kotlin null without calling the
          // adapter.
          4 -> playableFrom = PlayableFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Upsell reads its object in a single pass, so it needs no buffering. An absent or null
          // upsell stays null.
          5 -> upsell = Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // seriesImages has no nullable() wrapper, so it must be a JSON object. The SeriesImages
          // adapter does not rewind, but its image children buffer their own objects.
          6 -> seriesImages = SeriesImages.obj(false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The !! checks make id, title, seasonId, seasonTitle and seriesImages required: if any of
      // these keys was absent, this call throws NullPointerException. playableFrom and upsell may
      // stay null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode(id = id!!, title = title!!, seasonId = seasonId!!, seasonTitle = seasonTitle!!,
        playableFrom = playableFrom, upsell = upsell, seriesImages = seriesImages!!)
    }

    /**
     * Writes every field in RESPONSE_NAMES order, using the same obj flags as read. A null
     * playableFrom or upsell is written as JSON null through nullable().
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("seasonTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonTitle)
      writer.name("playableFrom")
      PlayableFrom.obj(true).nullable().toJson(writer, customScalarAdapters, value.playableFrom)
      writer.name("upsell")
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsell)
      writer.name("seriesImages")
      SeriesImages.obj(false).toJson(writer, customScalarAdapters, value.seriesImages)
    }
  }

  /**
   * Reads its fields with its own RESPONSE_NAMES, which is declared below fromJson. All three
   * fields are required and checked with !!. The nested PackageTierLink is read without buffering
   * because it never rewinds.
   */
  object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Upsell> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Upsell {
      var packageTierLink: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PackageTierLink? = null
      var tierName: String? = null
      var labelText: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> packageTierLink = PackageTierLink.obj(false).fromJson(reader, customScalarAdapters)
          1 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Upsell(packageTierLink = packageTierLink!!, tierName = tierName!!, labelText = labelText!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Upsell) {
      writer.name("packageTierLink")
      PackageTierLink.obj(false).toJson(writer, customScalarAdapters, value.packageTierLink)
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }

    val RESPONSE_NAMES = listOf("packageTierLink", "tierName", "labelText")
  }

  /**
   * Reads a single required tierId. If the object has no tierId key, the !! on return throws.
   */
  object PackageTierLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PackageTierLink> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PackageTierLink {
      var tierId: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PackageTierLink(tierId = tierId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PackageTierLink) {
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
    }

    val RESPONSE_NAMES = listOf("tierId")
  }

  /**
   * Reads __typename first, then rewinds so that DateTimeImpl_ResponseAdapter.DateTime sees the
   * whole object from its start. Rewinding only works on the buffered reader that the obj(true)
   * wrapper supplies. toJson writes __typename and then lets the DateTime adapter add its fields
   * at the same level, because no name or nested object is opened between the two calls.
   */
  object PlayableFrom : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PlayableFrom> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PlayableFrom {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PlayableFrom(__typename = __typename!!, dateTime = dateTime)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.PlayableFrom) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * logo is optional, while main16x9 and main16x9Annotated are required by !!. Each child is read
   * with obj(true) because its adapter rewinds.
   */
  object SeriesImages : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.SeriesImages> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.SeriesImages {
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Logo? = null
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9? = null
      var main16x9Annotated: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9Annotated? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          2 -> main16x9Annotated = Main16x9Annotated.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.SeriesImages(logo = logo, main16x9 = main16x9!!, main16x9Annotated = main16x9Annotated!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.SeriesImages) {
      writer.name("logo")
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
      writer.name("main16x9Annotated")
      Main16x9Annotated.obj(true).toJson(writer, customScalarAdapters, value.main16x9Annotated)
    }

    val RESPONSE_NAMES = listOf("logo", "main16x9", "main16x9Annotated")
  }

  /**
   * Follows the same two-pass pattern as PlayableFrom but passes the rewound object to
   * ImageImpl_ResponseAdapter.Image.read. toJson likewise writes the image fields right after
   * __typename in the same object.
   */
  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Logo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Logo {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Logo(__typename = __typename!!, image = image)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Logo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Apart from its result type, this adapter works like Logo. It rewinds, so it has to stay
   * wrapped with obj(true).
   */
  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9 {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9(__typename = __typename!!, image = image)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Works like Main16x9 and uses the same rewind, so it also needs the buffered obj(true) wrapper.
   */
  object Main16x9Annotated : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9Annotated> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9Annotated {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9Annotated(__typename = __typename!!, image = image)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.Main16x9Annotated) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }
}
