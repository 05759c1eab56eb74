/*
 * Writes a TableauInput as input-object fields in the order from, sportFilter, to, types, and
 * fromJson always throws. from and to go out as JSON numbers via LongAdapter, types as an array of
 * enum strings, and sportFilter only when it is Optional.Present.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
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
    writer.name("from")
    LongAdapter.toJson(writer, adapters, value.from)
    // An Optional.Absent sportFilter leaves the key out entirely, while Present(null) writes an
    // explicit JSON null through the nullable() layer.
    if (value.sportFilter is Optional.Present) {
      writer.name("sportFilter")
      // present() unwraps the Optional, nullable() lets a null through, and obj(false) writes the
      // nested filter object through TableauSportFilterInput_InputAdapter.
      TableauSportFilterInput_InputAdapter.obj(false).nullable().present().toJson(writer, adapters, value.sportFilter)
    }
    writer.name("to")
    LongAdapter.toJson(writer, adapters, value.to)

    writer.name("types")
    // Each list element is written as its string through TableauItemTypes_ResponseAdapter.
    TableauItemTypes_ResponseAdapter.list().toJson(writer, adapters, value.types)
  }
}
