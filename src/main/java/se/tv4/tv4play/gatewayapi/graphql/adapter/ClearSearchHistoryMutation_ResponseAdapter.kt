/*
 * Converts the JSON response of the clear-search-history mutation to and from its Kotlin model.
 * Each adapter handles one level: Data holds clearSearchHistory, ClearSearchHistory reads
 * __typename and, only for a SearchHistoryMutationSuccessResponse, the nested success fields, and
 * SearchHistory reads __typename and then the SearchItems fragment. Nested objects are read
 * through obj(true), which buffers each object so that the inner adapters can call rewind() and
 * read it a second time. A required field that is missing fails through `!!` or check() rather
 * than being replaced with a default.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import se.tv4.tv4play.gatewayapi.graphql.ClearSearchHistoryMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItemsImpl_ResponseAdapter

public object ClearSearchHistoryMutation_ResponseAdapter {
  /**
   * @link [ClearSearchHistoryMutation.Data]
   */
  public object Data : Adapter<ClearSearchHistoryMutation.Data> {
    /**
     * The position of each name in this list is the index that selectName returns in fromJson.
     */
    public val responseNames: List<String> = listOf("clearSearchHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearSearchHistoryMutation.Data {
      var clearSearchHistory: ClearSearchHistoryMutation.ClearSearchHistory? = null

      // The loop ends as soon as selectName returns an index outside the list.
      while(true) {
        when (reader.selectName(responseNames)) {
          // The object is buffered because ClearSearchHistory rewinds the reader to read its
          // fields a second time.
          0 -> clearSearchHistory = ClearSearchHistory.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without clearSearchHistory fails here with a NullPointerException.
      return ClearSearchHistoryMutation.Data(
        clearSearchHistory = clearSearchHistory!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClearSearchHistoryMutation.Data,
    ) {
      writer.name("clearSearchHistory")
      // ObjectAdapter opens and closes the nested JSON object around the fields that
      // ClearSearchHistory writes.
      ClearSearchHistory.obj(true).toJson(writer, customScalarAdapters,
          value.clearSearchHistory)
    }
  }

  /**
   * @link [ClearSearchHistoryMutation.ClearSearchHistory]
   */
  public object ClearSearchHistory : Adapter<ClearSearchHistoryMutation.ClearSearchHistory> {
    /**
     * The first pass reads only __typename, because the remaining fields depend on the concrete
     * type.
     */
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearSearchHistoryMutation.ClearSearchHistory {
      var typename: String? = null
      var successResponse: ClearSearchHistoryMutation.OnSearchHistoryMutationSuccessResponse? =
          null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This throws IllegalStateException before the type test, because evaluate needs a non-null
      // typename.
      check(typename != null) {
        "__typename was not found"
      }

      // The fragment is only read when the concrete type matches; its fields are read again from the start
      if (possibleTypes("SearchHistoryMutationSuccessResponse").evaluate(
          customScalarAdapters.adapterContext.variables(), typename,
          customScalarAdapters.adapterContext, null)) {
        // Example: for typename "SearchHistoryMutationSuccessResponse" the reader restarts at the
        // top of this object and searchHistory is read. For any other typename successResponse
        // stays null.
        reader.rewind()
        successResponse =
            OnSearchHistoryMutationSuccessResponse.fromJson(reader, customScalarAdapters)
      }

      return ClearSearchHistoryMutation.ClearSearchHistory(
        __typename = typename!!,
        onSearchHistoryMutationSuccessResponse = successResponse)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClearSearchHistoryMutation.ClearSearchHistory,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, with no object of their
      // own. When the fragment is null, only __typename is written.
      if (value.onSearchHistoryMutationSuccessResponse != null) {
        OnSearchHistoryMutationSuccessResponse.toJson(writer, customScalarAdapters,
            value.onSearchHistoryMutationSuccessResponse)
      }
    }
  }

  /**
   * @link [ClearSearchHistoryMutation.OnSearchHistoryMutationSuccessResponse]
   */
  public object OnSearchHistoryMutationSuccessResponse :
      Adapter<ClearSearchHistoryMutation.OnSearchHistoryMutationSuccessResponse> {
    public val responseNames: List<String> = listOf("searchHistory")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearSearchHistoryMutation.OnSearchHistoryMutationSuccessResponse {
      var searchHistory: ClearSearchHistoryMutation.SearchHistory? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          // searchHistory is buffered because SearchHistory rewinds to read the SearchItems
          // fragment.
          0 -> searchHistory = SearchHistory.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ClearSearchHistoryMutation.OnSearchHistoryMutationSuccessResponse(
        searchHistory = searchHistory!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClearSearchHistoryMutation.OnSearchHistoryMutationSuccessResponse,
    ) {
      writer.name("searchHistory")
      SearchHistory.obj(true).toJson(writer, customScalarAdapters,
          value.searchHistory)
    }
  }

  /**
   * @link [ClearSearchHistoryMutation.SearchHistory]
   */
  public object SearchHistory : Adapter<ClearSearchHistoryMutation.SearchHistory> {
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClearSearchHistoryMutation.SearchHistory {
      var typename: String? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no type test here, so the SearchItems fragment is always read, starting again
      // from the first field of this object.
      reader.rewind()
      val searchItems = SearchItemsImpl_ResponseAdapter.SearchItems.fromJson(reader,
          customScalarAdapters)

      // A missing __typename in searchHistory fails here with a NullPointerException.
      return ClearSearchHistoryMutation.SearchHistory(
        __typename = typename!!,
        searchItems = searchItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClearSearchHistoryMutation.SearchHistory,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight after __typename in the same object.
      SearchItemsImpl_ResponseAdapter.SearchItems.toJson(writer, customScalarAdapters,
          value.searchItems)
    }
  }
}
