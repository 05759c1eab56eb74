package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.TableauSportFilterInput

object TableauSportFilterInput_InputAdapter : Adapter<TableauSportFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauSportFilterInput {
    // Input objects are only ever serialized into requests, so reading one from a response is
    // rejected.
    throw Exception("Input type used in output position")
  }

  /**
   * Writes no fields at all, so the object is sent with whatever the caller wraps around it.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TableauSportFilterInput
  ) {
  }
}
