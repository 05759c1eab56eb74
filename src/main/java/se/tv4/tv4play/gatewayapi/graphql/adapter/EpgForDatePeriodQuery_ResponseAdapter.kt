/*
 * Turns the JSON response of EpgForDatePeriodQuery into its Data model and back. Data reads the
 * required epg array and hands each element to Epg through a buffered object wrapper. Epg takes
 * the __typename field, rewinds the buffered element and lets EpgItemImpl_ResponseAdapter.EpgItem
 * read the same fields again, so one JSON object yields both the typename and the item. Writing
 * follows the same order.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.EpgForDatePeriodQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItemImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantSetter", "CanBeVal", "EnumEntryName", "ClassName", "MemberVisibilityCanBePrivate",
    "PRE_10", "RedundantCompanionReference")
object EpgForDatePeriodQuery_ResponseAdapter {
  object Data : Adapter<EpgForDatePeriodQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("epg")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpgForDatePeriodQuery.Data {
      var _epg: List<EpgForDatePeriodQuery.Epg>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that Epg can rewind it; if the epg field is absent,
          // _epg stays null and the !! below throws NullPointerException.
          0 -> _epg = Epg.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgForDatePeriodQuery.Data(
        epg = _epg!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpgForDatePeriodQuery.Data) {
      writer.name("epg")
      Epg.obj(true).list().toJson(writer, customScalarAdapters, value.epg)
    }
  }

  object Epg : Adapter<EpgForDatePeriodQuery.Epg> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpgForDatePeriodQuery.Epg {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the buffered object made by obj(true) can be rewound; rewinding sends the item
      // adapter back to the element's first field, __typename included, so it sees every field.
      reader.rewind()
      val epgItem = EpgItemImpl_ResponseAdapter.EpgItem.fromJson(reader, customScalarAdapters)
      return EpgForDatePeriodQuery.Epg(
        __typename = __typename!!,
        epgItem = epgItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EpgForDatePeriodQuery.Epg) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The item's fields follow __typename with no new object opened here, so both land in the
      // one object that the obj wrapper in Data writes.
      EpgItemImpl_ResponseAdapter.EpgItem.toJson(writer, customScalarAdapters, value.epgItem)
    }
  }
}
