/*
 * Writes the page query's variables as JSON and refuses to read them, throwing an
 * IllegalStateException from fromJson. pageId and the three paging integers panelLimit,
 * panelOffset and panelItemLimit are always sent. panelItemOffset, includeOnlyClips and
 * skipProgress are written only under the conditions below.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PageQuery

public object PageQuery_VariablesAdapter : Adapter<PageQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageQuery {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageQuery,
  ) {
    writer.name("pageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pageId)

    writer.name("panelLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.panelLimit)

    writer.name("panelOffset")
    IntAdapter.toJson(writer, customScalarAdapters, value.panelOffset)

    writer.name("panelItemLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.panelItemLimit)

    // panelItemOffset is sent only when Present. It has no default branch, so an absent value
    // never produces the key.
    if (value.panelItemOffset is Optional.Present) {
      writer.name("panelItemOffset")
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.panelItemOffset)
    }

    // When includeOnlyClips is absent and the context asks for default Boolean values, false is
    // written. When it is present, the given value is written, null included.
    if (value.includeOnlyClips is Optional.Present) {
      writer.name("includeOnlyClips")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeOnlyClips)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeOnlyClips")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }

    // skipProgress follows the same rule but defaults to true. With the flag on, leaving both
    // absent yields includeOnlyClips false and skipProgress true.
    if (value.skipProgress is Optional.Present) {
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.skipProgress)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }
}
