package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.TableauInput

@StabilityInferred(parameters = 0)
object TableauInput_InputAdapter : Adapter<TableauInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TableauInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: TableauInput,
  ) {
    // from and to are always written, and they go through the same adapter.
    writer.h0("from")
    Adapters.e.toJson(writer, adapters, value.from)
    // sportFilter is written only when it is Optional.Present. When it is Absent the key is left
    // out, which differs from sending an explicit null.
    if (value.sportFilter is Optional.Present) {
      writer.h0("sportFilter")
      // The wrapped adapters write the value inside the Optional. The false passed to the inner
      // adapter is an argument whose meaning is set by that call.
      Adapters.d(Adapters.b(Adapters.c(TableauSportFilterInput_InputAdapter, false))).toJson(writer, adapters, value.sportFilter)
    }
    writer.h0("to")
    Adapters.e.toJson(writer, adapters, value.to)

    // types is always written, element by element with the enum adapter.
    writer.h0("types")
    Adapters.a(TableauItemTypes_ResponseAdapter).toJson(writer, adapters, value.types)
  }
}
