/*
 * Writes the polls query's variables as JSON, which here is just the programAssetId value; reading
 * variables back from JSON is not supported and fails at once.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.annotations.ApolloExperimental
import se.tv4.tv4play.gatewayapi.graphql.PollsQuery

@OptIn(
  ApolloExperimental::class,
  com.apollographql.apollo3.annotations.ApolloInternal::class
)
@StabilityInferred(parameters = 0)
object PollsQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<PollsQuery> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PollsQuery {
    // Any attempt to parse a PollsQuery from JSON lands here and throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PollsQuery) {
    // The name is always written; a null programAssetId is emitted through the nullable adapter
    // rather than left out.
    writer.name("programAssetId")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.programAssetId)
  }
}
