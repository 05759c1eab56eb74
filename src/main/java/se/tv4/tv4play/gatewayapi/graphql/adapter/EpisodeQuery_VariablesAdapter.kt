/*
 * Writes the variables of EpisodeQuery: episodeId as a string and, only when the adapter context
 * sets serializeVariablesWithDefaultBooleanValues, skipProgress as false. Reading variables back
 * is refused with IllegalStateException, and toJson forwards to writeVariables.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.EpisodeQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantSetter", "CanBeVal", "EnumEntryName", "ClassName", "MemberVisibilityCanBePrivate",
    "PRE_10", "RedundantCompanionReference")
object EpisodeQuery_VariablesAdapter : Adapter<EpisodeQuery> {
  /**
   * Any read throws, because these variables are only serialized.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpisodeQuery,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpisodeQuery,
  ) {
    writer.name("episodeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.episodeId)
    // The value holds no skipProgress of its own, so false is the only value ever sent for it;
    // with the flag off, the output has episodeId alone.
    if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // Without an explicit value, the default is written out
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
