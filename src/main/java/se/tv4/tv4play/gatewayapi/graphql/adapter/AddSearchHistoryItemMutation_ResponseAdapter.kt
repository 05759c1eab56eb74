/*
 * Maps the response of the add-search-history-item mutation to AddSearchHistoryItemMutation models
 * and back through four nested adapters. Data reads the required addSearchHistoryItem;
 * AddSearchHistoryItem reads __typename and, only when it is SearchHistoryMutationSuccessResponse,
 * rewinds to read the inline fragment through OnSearchHistoryMutationSuccessResponse. That
 * fragment reads the required searchHistory, whose adapter also rewinds to hand the whole object
 * to the shared SearchItems fragment adapter. Both adapters that rewind are wrapped in obj(true),
 * so their JSON is buffered before their fromJson runs.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.AddSearchHistoryItemMutation
import se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItemsImpl_ResponseAdapter

// @formatter:off
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "DeprecatedCallableAddReplaceWith",
    "ClassName",
)
object AddSearchHistoryItemMutation_ResponseAdapter {
  object Data : Adapter<AddSearchHistoryItemMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addSearchHistoryItem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddSearchHistoryItemMutation.Data {
      var _addSearchHistoryItem: AddSearchHistoryItemMutation.AddSearchHistoryItem? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      // This call has no IntAdapter wrapper, unlike the nullable fields in the
                      // other mutations. The field is required.
                      0 -> _addSearchHistoryItem = AddSearchHistoryItem.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
        }
      }
      // If addSearchHistoryItem never appears, the !! below throws a NullPointerException, so Data
      // never holds a null here.
      return AddSearchHistoryItemMutation.Data(
        addSearchHistoryItem = _addSearchHistoryItem!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddSearchHistoryItemMutation.Data) {
        writer.name("addSearchHistoryItem")
        AddSearchHistoryItem.obj(true).toJson(writer, customScalarAdapters, value.addSearchHistoryItem)
    }
  }

  object AddSearchHistoryItem : Adapter<AddSearchHistoryItemMutation.AddSearchHistoryItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddSearchHistoryItemMutation.AddSearchHistoryItem {
      var _typename: String? = null
      // Stays null unless the typename check below matches, so any other response type keeps only
      // its __typename.
      var onSearchHistoryMutationSuccessResponse: AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // Unlike the !! used by the other adapters here, a missing __typename throws
      // IllegalStateException with a message, before any fragment is read.
      val __typename = _typename ?: error("__typename was not found")
      // The inline fragment is only read when the typename matches it
      if (possibleTypes("SearchHistoryMutationSuccessResponse").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewind works because Data wrapped this adapter in obj(true). Example: typename
        // SearchHistoryMutationSuccessResponse passes the check and the object is read a second
        // time for searchHistory; any other typename skips this and the field stays null.
        reader.rewind()
        onSearchHistoryMutationSuccessResponse = OnSearchHistoryMutationSuccessResponse.read(reader, customScalarAdapters)
      }

      return AddSearchHistoryItemMutation.AddSearchHistoryItem(
        __typename = __typename,
        onSearchHistoryMutationSuccessResponse = onSearchHistoryMutationSuccessResponse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddSearchHistoryItemMutation.AddSearchHistoryItem) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a non-null inline fragment adds searchHistory beside __typename in the same object;
      // otherwise the object holds __typename alone.
      val result = value.onSearchHistoryMutationSuccessResponse
      if(result != null) {
        OnSearchHistoryMutationSuccessResponse.write(writer, customScalarAdapters, result)
      }
    }
  }

  /**
   * read and write hold the logic and fromJson/toJson only forward to them. AddSearchHistoryItem
   * calls read on a reader already inside its rewound object, so read opens no object itself.
   */
  object OnSearchHistoryMutationSuccessResponse : Adapter<AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse> {
    val RESPONSE_NAMES: List<String> = listOf("searchHistory")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse {
      var _searchHistory: AddSearchHistoryItemMutation.SearchHistory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      // obj(true) buffers searchHistory because SearchHistory.fromJson rewinds;
                      // there is no nullable() here.
                      0 -> _searchHistory = SearchHistory.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
        }
      }
      // A missing searchHistory throws a NullPointerException at the !! below.
      return AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse(
        searchHistory = _searchHistory!!
      )
    }

    /**
     * Writes into whatever object the caller has open; AddSearchHistoryItem has already written
     * __typename there.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse) {
        writer.name("searchHistory")
        SearchHistory.obj(true).toJson(writer, customScalarAdapters, value.searchHistory)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddSearchHistoryItemMutation.OnSearchHistoryMutationSuccessResponse) {
      write(writer, customScalarAdapters, value)
    }
  }

  object SearchHistory : Adapter<AddSearchHistoryItemMutation.SearchHistory> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddSearchHistoryItemMutation.SearchHistory {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
                      0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // Goes back to the first field of the buffered object so the SearchItems fragment adapter
      // can read all of it, __typename included.
      reader.rewind()
      val _fragments = SearchItemsImpl_ResponseAdapter.SearchItems.fromJson(reader, customScalarAdapters)
      // __typename is required; _typename!! throws a NullPointerException when it was absent.
      return AddSearchHistoryItemMutation.SearchHistory(
        __typename = _typename!!,
        searchItems = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddSearchHistoryItemMutation.SearchHistory) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val result = value.searchItems
      // The fragment's fields go into the same open object after __typename, so no nested object
      // is written for them.
      SearchItemsImpl_ResponseAdapter.SearchItems.toJson(writer, customScalarAdapters, result)
    }
  }
}
