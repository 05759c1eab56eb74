/*
 * Describes the response shape for a single flag: the nullable misc object and, inside it, the
 * non-null boolean offlineDownloadEnabled, with no fragment or typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.Misc

object OfflineDownloadEnabledQuerySelections {
  val offlineDownloadEnabledSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "offlineDownloadEnabled",
        type = GraphQLBoolean.type.notNull()
    ).build())
  }

  val miscOfflineDownloadSelections: List<CompiledSelection> = buildList {
    // Only misc may be null; when it is present, it must carry the boolean.
    add(CompiledField.Builder(
        name = "misc",
        type = Misc.type
    ).selections(offlineDownloadEnabledSelections)
        .build())
  }
}
