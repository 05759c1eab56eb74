/*
 * Writes the variables of PlayableMediaQuery as JSON fields. Reading variables back is not
 * supported and always throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PlayableMediaQuery

object PlayableMediaQuery_VariablesAdapter : Adapter<PlayableMediaQuery> {
  /**
   * Variables only travel outward, so parsing them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery {
	throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery) {
    write(writer, adapters, value)
  }

    /**
     * Writes fields into an object that is already open: mediaId always, and skipProgress
     * depending on its Optional state.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery) {
      writer.name("mediaId")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      // Present writes the held value, which may be JSON null. Absent writes false only when the
      // context flag asks for default booleans, and otherwise omits the key. For example, Absent
      // with the flag off yields only mediaId.
      if (value.skipProgress is Optional.Present) {
        writer.name("skipProgress")
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.skipProgress)
      } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
        writer.name("skipProgress")
        BooleanAdapter.toJson(writer, customScalarAdapters, false)
      }
    }
}
