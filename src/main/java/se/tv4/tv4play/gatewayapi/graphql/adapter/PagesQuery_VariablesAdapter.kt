/*
 * Writes the variables of PagesQuery as JSON. Reading is not supported, so fromJson always throws
 * IllegalStateException.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PagesQuery

@StabilityInferred(parameters = 0)
object PagesQuery_VariablesAdapter : Adapter<PagesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery) {
    writeVariables(writer, customScalarAdapters, value)
  }

    /**
     * Writes the single pagesId variable as a string under its own key. The caller must already
     * have opened the enclosing JSON object.
     */
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery) {
      writer.name("pagesId")
      StringAdapter.toJson(writer, customScalarAdapters, value.pagesId)
    }
}
