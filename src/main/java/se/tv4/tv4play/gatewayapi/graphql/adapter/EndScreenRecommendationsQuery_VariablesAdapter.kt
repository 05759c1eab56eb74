/*
 * Writes the end-screen recommendations query's variables: mediaId always, and skipProgress only
 * when its Optional is Present or when the adapter context asks for default Boolean values.
 * Reading variables back is not supported.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.EndScreenRecommendationsQuery

public object EndScreenRecommendationsQuery_VariablesAdapter :
    Adapter<EndScreenRecommendationsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EndScreenRecommendationsQuery {
    // Decoding variables is not supported and throws IllegalStateException.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EndScreenRecommendationsQuery,
  ) {
    writer.name("mediaId")
    StringAdapter.toJson(writer, customScalarAdapters, value.mediaId)

    // The value is copied into a local val so that the `is` check can smart-cast it to
    // Optional.Present.
    val `$skipProgress` = value.skipProgress
    if (`$skipProgress` is Optional.Present) {
      writer.name("skipProgress")
      // Present(false) writes false, and Present(null) writes an explicit JSON null through the
      // nullable adapter.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `$skipProgress`)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // An absent value is written out with its default
      writer.name("skipProgress")
      // Only when serializeVariablesWithDefaultBooleanValues is set is an Absent value written, as
      // true. Otherwise skipProgress is left out entirely.
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }
}
