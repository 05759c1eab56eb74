/*
 * Converts the terms fragment between JSON and its data class, handing the type field to the
 * TermsType response adapter and reading date and url as plain strings.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.TermsType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.TermsType_ResponseAdapter

@StabilityInferred(parameters = 0)
object TermsImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Terms : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Terms> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "date",
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Terms {
      var type: TermsType? = null
      var date: String? = null
      var url: String? = null

      // Each recognised key sets its own variable, and a later duplicate overwrites an earlier
      // one; the loop ends once selectName yields no index from RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = TermsType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> date = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, so a response that lacks type, date or url fails here with
      // a NullPointerException from !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Terms(
        type = type!!,
        date = date!!,
        url = url!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Terms,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, and date is written back as the
      // unparsed string that was read.
      writer.name("type")
      TermsType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("date")
      StringAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
