/*
 * Defines a GraphQL query without variables that reads only the misc.offlineDownloadEnabled flag.
 * It follows the same Apollo path as the other operations: nothing to serialize, the document is
 * sent, and adapter() decodes the reply into Data.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.OfflineDownloadEnabledQuery_ResponseAdapter

class OfflineDownloadEnabledQuery : Query<OfflineDownloadEnabledQuery.Data> {
  override fun id(): String = "f3fe6249ef59e94023322abeefbf5c9d66c792ef8b5bc6aa5d815a983fe4127b"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.OfflineDownloadEnabledQuerySelections.miscOfflineDownloadSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Empty because the query has no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> =
      OfflineDownloadEnabledQuery_ResponseAdapter.Data.obj(false)

  /**
   * Equality rests on the class alone, so every instance equals every other and all share the hash
   * code from hashCode.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val misc: Misc?
  ) : Query.Data

  /**
   * Unlike MiscQuery.Misc, this selects the field directly, without a fragment or __typename. The
   * flag itself is non-null, but misc in Data may be null, so a caller needs a fallback for a
   * missing object.
   */
  data class Misc(
    val offlineDownloadEnabled: Boolean
  )

  companion object {
    const val OPERATION_NAME: String = "OfflineDownloadEnabledQuery"

    /**
     * Any field added to this document must also appear in Misc and in the generated selections
     * and response adapter, since all of them describe the same shape.
     */
    val OPERATION_DOCUMENT: String =
        "query OfflineDownloadEnabledQuery { misc { offlineDownloadEnabled } }"
  }
}
