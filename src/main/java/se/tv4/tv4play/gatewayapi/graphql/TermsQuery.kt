/*
 * Describes a GraphQL query without variables that fetches the terms list, each entry carrying the
 * Terms fragment's type, date and url. The response adapter maps the reply into Data and its Term
 * wrappers.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.TermsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Terms

class TermsQuery : Query<TermsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.TermsQuerySelections.termsSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = TermsQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables to write
  }

  /**
   * With no fields to compare, every TermsQuery equals every other and hashes by its class.
   */
  override fun equals(other: Any?): Boolean = other is TermsQuery
  override fun hashCode(): Int = this::class.hashCode()
  /**
   * terms is non-null, so a reply with no terms gives an empty list, never null. __typename keeps
   * the server's type name next to the fragment data.
   */
  data class Data(val terms: List<Term>) : Query.Data

  data class Term(
    val __typename: String,
    val terms: Terms
  )

  companion object {
    const val OPERATION_ID: String =
        "cddd8b0c4f487933a4c97594836731236622dcec8b07af705ff0c6175d4efc12"

    const val QUERY_DOCUMENT: String = "query TermsQuery { terms { __typename ...Terms } }  fragment Terms on Terms { type date url }"

    const val OPERATION_NAME: String = "TermsQuery"
  }
}
