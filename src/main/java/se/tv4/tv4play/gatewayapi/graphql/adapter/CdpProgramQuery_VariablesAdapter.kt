/*
 * Serializes the variables of a program query into a GraphQL request and never reads them back, so
 * fromJson always throws. Only programAssetId and panelItemLimit come from the query value.
 * panelLimit, panelItemOffset and recommendationsLimit are written as fixed numbers whatever the
 * value holds. skipProgress is conditional: it is written when present, or written as false when
 * the adapter context asks for default boolean values.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.CdpProgramQuery

internal object CdpProgramQuery_VariablesAdapter : Adapter<CdpProgramQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.CdpProgramQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.CdpProgramQuery) {
    writer.name("programAssetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.programAssetId)
    writer.name("panelLimit")
    // The fixed 20 replaces any panel limit the caller might expect to set; changing page size
    // means editing this literal, not the query value.
    IntAdapter.toJson(writer, customScalarAdapters, 20)
    writer.name("panelItemLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.panelItemLimit)
    writer.name("panelItemOffset")
    IntAdapter.toJson(writer, customScalarAdapters, 0)
    writer.name("recommendationsLimit")
    IntAdapter.toJson(writer, customScalarAdapters, 20)
    // An explicitly present null also takes this branch and is written as JSON null. An Absent
    // value leaves the key out unless the context flag below forces false.
    if (value.skipProgress is Optional.Present) {
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.skipProgress)
    }
    else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
