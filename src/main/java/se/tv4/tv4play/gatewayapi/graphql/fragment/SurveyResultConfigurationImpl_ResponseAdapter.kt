/*
 * Reads and writes the survey result configuration fragment as a flat JSON object with two
 * required booleans, matching keys by their index in RESPONSE_NAMES.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
object SurveyResultConfigurationImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object SurveyResultConfiguration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyResultConfiguration> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "isResultPublic",
      "isResultStatic"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyResultConfiguration {
      var isResultPublic: Boolean? = null
      var isResultStatic: Boolean? = null

      // Keys may arrive in either order, and names not in the list set no field; the loop stops
      // when selectName returns no index from the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isResultPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isResultStatic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key was missing, its variable is still null and the !! throws instead of
      // defaulting to false.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyResultConfiguration(
        isResultPublic = isResultPublic!!,
        isResultStatic = isResultStatic!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyResultConfiguration,
    ) {
      // Both keys are written in list order, so a value that is read and written back puts
      // isResultPublic before isResultStatic, whatever the input order was.
      writer.name("isResultPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isResultPublic)
      writer.name("isResultStatic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isResultStatic)
    }
  }
}
