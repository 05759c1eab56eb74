/*
 * Writes the variables of PersonalizedSeriesQuery as JSON: mediaId always, and skipProgress
 * depending on whether it was supplied. Reading variables is not supported, so fromJson always
 * throws IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.not
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PersonalizedSeriesQuery

@StabilityInferred(parameters = 0)
object PersonalizedSeriesQuery_VariablesAdapter : Adapter<PersonalizedSeriesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalizedSeriesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalizedSeriesQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalizedSeriesQuery) {
      writer.name("mediaId")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      // A present value is written as given. NullableBooleanAdapter lets an explicit null through
      // as a JSON null.
      if (value.skipProgress is Optional.Present) {
        writer.name("skipProgress")
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.skipProgress)
      } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
        writer.name("skipProgress")
        BooleanAdapter.toJson(writer, customScalarAdapters, false)
      }
    }
}
