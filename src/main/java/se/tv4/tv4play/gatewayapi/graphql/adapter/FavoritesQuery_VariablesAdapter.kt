/*
 * Writes the single input variable of FavoritesQuery by handing value.input to
 * FavoritesInput_InputAdapter under the name input. Reading is refused, because variables only go
 * out with the request, and toJson forwards to writeVariables.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.FavoritesQuery
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.FavoritesInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantSetter", "CanBeVal", "EnumEntryName", "ClassName", "MemberVisibilityCanBePrivate",
    "PRE_10", "RedundantCompanionReference")
object FavoritesQuery_VariablesAdapter : Adapter<FavoritesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritesQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoritesQuery,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoritesQuery,
  ) {
    writer.name("input")
    // obj() wraps the input adapter, so the input is written as a nested JSON object rather than
    // as fields of the variables object.
    FavoritesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
