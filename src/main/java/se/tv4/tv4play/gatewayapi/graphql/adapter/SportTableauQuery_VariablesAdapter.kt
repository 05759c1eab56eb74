/*
 * Serializes the single input variable of SportTableauQuery into a request body; reading variables
 * back is rejected with IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.SportTableauQuery
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.TableauInput_InputAdapter

@StabilityInferred(parameters = 1)
object SportTableauQuery_VariablesAdapter : Adapter<SportTableauQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportTableauQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportTableauQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes only the input key, so the caller must have opened the enclosing JSON object and must
   * close it.
   */
  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SportTableauQuery,
  ) {
    writer.name("input")
    // obj(false) wraps the TableauInput fields in a nested JSON object without buffering, which
    // writing does not need.
    TableauInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
