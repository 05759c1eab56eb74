/*
 * Defines a GraphQL query without variables that reads the login screen video from the misc
 * object, for the Apollo runtime. The document is sent with nothing to serialize, and adapter()
 * decodes the reply into Data, whose Misc wraps the Misc fragment together with its __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.MiscQuery_ResponseAdapter

class MiscQuery : Query<MiscQuery.Data> {
  override fun id(): String = "875fafcc4bbefad3fdb5a3e60752308a68fc572f81c70a00972540b469dc85c8"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.MiscQuerySelections.miscSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Left empty because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> = MiscQuery_ResponseAdapter.Data.obj(false)

  /**
   * With no properties to compare, any two MiscQuery instances are equal and share the class-based
   * hash code below.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * misc is nullable, so callers must allow for a reply that carries no Misc object.
   */
  data class Data(
    val misc: Misc?
  ) : Query.Data

  data class Misc(
    val __typename: String,
    val misc: se.tv4.tv4play.gatewayapi.graphql.fragment.Misc
  )

  companion object {
    const val OPERATION_NAME: String = "MiscQuery"

    val OPERATION_DOCUMENT: String =
        "query MiscQuery { misc { __typename ...Misc } }  fragment Misc on Misc { loginScreenVideo { mp4 } }"
  }
}
