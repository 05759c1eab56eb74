/*
 * Converts the JSON response of the search-history query into SearchHistoryQuery.Data and back.
 * Data requires a result object, which Result reads in two passes: first __typename and pageInfo,
 * then, after a rewind, the SearchItems fragment fields. pageInfo is handled the same way one
 * level down: PageInfo reads __typename and then hands the rewound object to the PageInfo fragment
 * adapter. Both rewinds rely on the enclosing obj(true) calls having buffered each object first.
 * Writing mirrors this, with each fragment adapter adding its fields to the object already opened.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.SearchHistoryQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfoImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItemsImpl_ResponseAdapter

internal object SearchHistoryQuery_ResponseAdapter {
    object Data : Adapter<SearchHistoryQuery.Data> {

          private val fieldNames = listOf(
            "result",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchHistoryQuery.Data {
          var result:
              SearchHistoryQuery.Result
              ? = null

          while(true) {
            when (reader.selectName(fieldNames)) {
              // Buffered so that Result, and through it PageInfo, can rewind; this field is not
              // nullable, so a missing result fails at the !! below.
              0 -> result = Result.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return SearchHistoryQuery.Data(
              result = result!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchHistoryQuery.Data) {
            writer.name("result")
            Result.obj(true).toJson(writer, customScalarAdapters, value.result)
        }

    }

    /**
     * Handles the pageInfo object inside result: its own __typename is read here, and every other
     * field comes from the PageInfo fragment adapter.
     */
    object PageInfo : Adapter<SearchHistoryQuery.PageInfo> {

          private val fieldNames = listOf(
            "__typename",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchHistoryQuery.PageInfo {
          var __typename:
              String
              ? = null

          while(true) {
            when (reader.selectName(fieldNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Read the same object again for the fragment fields
          reader.rewind()
          // Reads the rewound pageInfo object from its start; the PageInfo named here is the
          // fragment adapter, not this object.
          val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)
          return SearchHistoryQuery.PageInfo(
              __typename = __typename!!,
              pageInfo = pageInfo
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchHistoryQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
        }

    }

    object Result : Adapter<SearchHistoryQuery.Result> {

          /**
           * Index 0 maps to __typename and index 1 to pageInfo in the when below.
           */
          private val fieldNames = listOf(
            "__typename",
            "pageInfo",
          )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchHistoryQuery.Result {
          var __typename:
              String
              ? = null

          var pageInfo:
              SearchHistoryQuery.PageInfo
              ? = null


          // The label makes the else branch leave the while loop itself.
          loop@while(true) {
            when (reader.selectName(fieldNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // Buffered for the same reason as Data's result: PageInfo rewinds its own object
              // after reading __typename.
              1 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // Read the same object again for the fragment fields
          reader.rewind()
          // Reads from the start of result again, so the SearchItems fragment adapter sees every
          // field, including __typename and pageInfo already read above.
          val searchItems = SearchItemsImpl_ResponseAdapter.SearchItems.fromJson(reader, customScalarAdapters)
          return SearchHistoryQuery.Result(
              __typename = __typename!!,
              pageInfo = pageInfo!!,
              searchItems = searchItems
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchHistoryQuery.Result) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("pageInfo")
            PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
            // The fragment's fields are written with no name of their own, directly after pageInfo
            // in the same result object.
            SearchItemsImpl_ResponseAdapter.SearchItems.toJson(writer, customScalarAdapters, value.searchItems)
        }

    }
}
