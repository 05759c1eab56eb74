/*
 * Converts the parental rating fragment between JSON and its data classes, field by field. The
 * outer ParentalRating adapter reads the sweden and finland keys and passes each nested object to
 * the Sweden or Finland adapter through obj(false).nullable(), so a JSON null becomes a Kotlin
 * null and any other value is read as an object. Each fromJson gathers fields into local variables
 * inside a selectName loop and builds its data class only after the loop ends, so the keys may
 * arrive in any order. Each toJson writes every key in RESPONSE_NAMES order, nulls included.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ParentalRatingReasonFinland_ResponseAdapter

/**
 * JSON adapters for the parental rating data
 */
object ParentalRatingImpl_ResponseAdapter {
  object ParentalRating : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating> {
    /**
     * The position of each name here is the number matched by the when branches below, 0 for
     * sweden and 1 for finland, so reordering this list without the branches would swap the two
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("sweden", "finland")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating {
      var sweden: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Sweden? = null
      var finland: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Finland? = null
      // Any selectName result other than 0 or 1 ends the loop, and a key that never appears leaves
      // its local at null, so the built ParentalRating just holds null for that country.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object straight from the stream without buffering it,
          // which is enough because the Sweden and Finland adapters never rewind the reader.
          0 -> sweden = Sweden.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> finland = Finland.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating(
        sweden = sweden,
        finland = finland
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating
    ) {
      // Writes only name and value pairs, so the caller must already have begun the enclosing JSON
      // object; a null country is written as JSON null rather than left out.
      writer.name("sweden")
      Sweden.obj(false).nullable().toJson(writer, customScalarAdapters, value.sweden)
      writer.name("finland")
      Finland.obj(false).nullable().toJson(writer, customScalarAdapters, value.finland)
    }
  }

  object Sweden : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Sweden> {
    val RESPONSE_NAMES: List<String> = listOf("ageRecommendation", "suitableForChildren")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Sweden {
      var ageRecommendation: Int? = null
      var suitableForChildren: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ageRecommendation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> suitableForChildren = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! makes suitableForChildren required: for {"ageRecommendation": 12} the local stays
      // null and a NullPointerException is thrown, while a missing ageRecommendation just stays
      // null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Sweden(
        ageRecommendation = ageRecommendation,
        suitableForChildren = suitableForChildren!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Sweden
    ) {
      writer.name("ageRecommendation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ageRecommendation)
      writer.name("suitableForChildren")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.suitableForChildren)
    }
  }

  object Finland : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Finland> {
    val RESPONSE_NAMES: List<String> = listOf("ageRestriction", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Finland {
      var ageRestriction: String? = null
      var reason: List<se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingReasonFinland>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ageRestriction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list().nullable() accepts either a JSON null or an array whose elements are each
          // decoded by ParentalRatingReasonFinland_ResponseAdapter.
          1 -> reason = ParentalRatingReasonFinland_ResponseAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Finland(
        ageRestriction = ageRestriction,
        reason = reason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating.Finland
    ) {
      writer.name("ageRestriction")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ageRestriction)
      writer.name("reason")
      ParentalRatingReasonFinland_ResponseAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.reason)
    }
  }
}
