/*
 * Serializes the variables of a SeasonQuery into the JSON body of a GraphQL request, and only ever
 * writes. toJson passes the work to writeVariables, which always emits seasonId, episodesOffset,
 * episodesLimit and sortOrder. It emits skipProgress only when the value is set, or when the
 * adapter context asks for default Boolean values.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.SeasonQuery
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.SortOrder_ResponseAdapter

@StabilityInferred(parameters = 1)
object SeasonQuery_VariablesAdapter : Adapter<SeasonQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonQuery {
    // Variables only travel from client to server, so any attempt to read them back fails at once
    // with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeasonQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes name/value pairs straight into the writer without opening an object, so the caller must
   * already have begun the enclosing JSON object and must close it afterwards.
   */
  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SeasonQuery,
  ) {
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    writer.name("episodesOffset")
    IntAdapter.toJson(writer, customScalarAdapters, value.episodesOffset)
    writer.name("episodesLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.episodesLimit)
    writer.name("sortOrder")
    // sortOrder is written even when it is null, which gives an explicit JSON null rather than
    // leaving the key out.
    SortOrder_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.sortOrder)
    val `$skipProgress` = value.skipProgress
    // skipProgress is an Optional: Optional.Present(null) writes skipProgress as null and
    // Present(true) writes true, whereas Absent writes nothing unless the context flag below is
    // on.
    if (`$skipProgress` is Optional.Present) {
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `$skipProgress`)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // Absent variable: write its default value when the context asks for it
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
