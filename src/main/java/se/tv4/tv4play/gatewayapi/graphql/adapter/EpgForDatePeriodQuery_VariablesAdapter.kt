/*
 * Writes the variables of EpgForDatePeriodQuery as JSON fields: channelId as a string, from and to
 * as longs, then skipProgress when it is set or when the adapter context asks for default
 * booleans. The adapter only writes: toJson forwards to writeVariables, and reading throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import se.tv4.tv4play.gatewayapi.graphql.EpgForDatePeriodQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantSetter", "CanBeVal", "EnumEntryName", "ClassName", "MemberVisibilityCanBePrivate",
    "PRE_10", "RedundantCompanionReference")
object EpgForDatePeriodQuery_VariablesAdapter : Adapter<EpgForDatePeriodQuery> {
  /**
   * Variables are never parsed back, so any read fails with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpgForDatePeriodQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpgForDatePeriodQuery,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpgForDatePeriodQuery,
  ) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("from")
    LongAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("to")
    LongAdapter.toJson(writer, customScalarAdapters, value.to)
    // skipProgress is an Optional. Present, even when it holds null, writes its value through
    // NullableBooleanAdapter. Absent writes true only when
    // serializeVariablesWithDefaultBooleanValues is set, and otherwise leaves the field out. For
    // example, Absent with the flag off gives only channelId, from and to.
    val vSkipProgress = value.skipProgress
    if (vSkipProgress is Optional.Present) {
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, vSkipProgress)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // Without an explicit value, the default is written out
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }
}
