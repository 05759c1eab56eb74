package se.tv4.tv4play.gatewayapi.graphql.adapter

import androidx.privacysandbox.ads.adservices.appsetid.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PlayableMediaQuery

/**
 * Serializes query variables only; reading them back is rejected.
 */
class PlayableMediaQuery_VariablesAdapter : Adapter<PlayableMediaQuery> {
  override fun a(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery {
	// Variables are only ever written, so any attempt to read them fails at once.
	throw a_2.g(reader, "reader", adapters, "customScalarAdapters", "Input type used in output position")
  }

  override fun b(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery) {
    write(writer, adapters, value)
  }

  companion object {
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery) {
      writer.h0("mediaId")
      Adapters.a.b(writer, customScalarAdapters, value.mediaId)
      // Present values are written as given, including an explicit null.
      if (value.skipProgress is Optional.Present) {
        writer.h0("skipProgress")
        Adapters.d(Adapters.h).b(writer, customScalarAdapters, value.skipProgress)
      } else if (customScalarAdapters.a.c) {
        writer.h0("skipProgress")
        Adapters.d.b(writer, customScalarAdapters, false)
      }
    }
  }
}
