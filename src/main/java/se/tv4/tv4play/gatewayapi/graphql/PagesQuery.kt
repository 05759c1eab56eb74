/*
 * Fetches one page list by its id and turns its mixed content into typed Kotlin data through
 * Apollo. Apollo reads the operation text, name, id and root selection set from the query object.
 * serializeVariables passes pagesId to the variables adapter, and adapter() supplies the response
 * adapter that parses the JSON into Data. Each Content entry keeps its __typename and fills
 * whichever inline-fragment branch matches that type.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.PagesQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.PagesQuery_VariablesAdapter

data class PagesQuery(
  val pagesId: String
) : Query<PagesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the root "data" field of the schema's Query type, using precomputed selections that
   * mirror the fields requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PagesQuerySelections.__root)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PagesQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj(false) wraps the response adapter as an object adapter without buffering, so fields are
   * read in stream order.
   */
  override fun adapter(): ObjectAdapter<Data> = PagesQuery_ResponseAdapter.Data.obj(false)

  /**
   * pageList is nullable, so a response without a list for the requested id still parses.
   */
  data class Data(
    val pageList: PageList?
  ) : Query.Data

  data class PageList(
    val id: String,
    val content: List<Content>
  )

  /**
   * An item whose type matches neither inline fragment leaves both branch fields null, with only
   * __typename set.
   */
  data class Content(
    val __typename: String,
    val onPageReferenceItem: OnPageReferenceItem?,
    val onStaticPageItem: OnStaticPageItem?
  )

  data class StaticPage(
    val __typename: String,
    val staticPage: se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPage
  )

  data class PageReference(
    val __typename: String,
    val pageReference: se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference
  )

  data class OnStaticPageItem(
    val staticPage: StaticPage
  )

  data class OnPageReferenceItem(
    val pageReference: PageReference
  )

  companion object {
    const val OPERATION_ID: String = "c9d063727831f9d3542eede4b78f17313a56ce74abc2d2ab2813da1e86ec2bd4"

    /**
     * Holds the query plus every fragment it reaches: PageReference pulls in PageImages, then
     * ImageWithMeta, Image, ImageMeta and Color. The \$ escapes keep Kotlin from treating $pagesId
     * as a string template.
     */
    val OPERATION_DOCUMENT: String =
        "query PagesQuery(\$pagesId: ID!) { pageList(id: \$pagesId) { id content { __typename ... on PageReferenceItem { pageReference { __typename ...PageReference } } ... on StaticPageItem { staticPage { __typename ...StaticPage } } } } }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment PageImages on PageImages { image16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } }  fragment PageReference on PageReference { id title images { __typename ...PageImages } }  fragment StaticPage on StaticPage { id title type images { image4x3 { __typename ...ImageWithMeta } } }"

    const val OPERATION_NAME: String = "PagesQuery"
  }
}
