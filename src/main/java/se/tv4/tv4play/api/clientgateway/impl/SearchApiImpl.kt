/*
 * Implements the search API over GraphQL. Each search method chooses which content types to ask
 * for, runs ListSearchQuery through the shared Apollo client, maps the mixed result items to
 * domain objects, and wraps them with paging and per-category counts in a SearchResult. The
 * history and popular-media calls follow the same pattern with their own query or mutation, and
 * return untyped lists of mapped items. An ApolloException raised while a call executes is
 * rethrown as the exception built by toRemoteApiException. The class keeps no state besides the
 * client, so its methods can be called in any order.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toClip
import se.tv4.tv4play.api.clientgateway.impl.mappers.toMovieImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPageImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toPagination
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSeriesImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toSportEventImpl
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.AddSearchHistoryItemMutation
import se.tv4.tv4play.gatewayapi.graphql.ClearSearchHistoryMutation
import se.tv4.tv4play.gatewayapi.graphql.ListSearchQuery
import se.tv4.tv4play.gatewayapi.graphql.PopularMediaQuery
import se.tv4.tv4play.gatewayapi.graphql.SearchHistoryQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.ListSearchPageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchInput
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryInput
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryMutationInput
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.model.SearchResult

/**
 * Every method sends its request through this one client, and no results are cached between calls.
 */
internal class SearchApiImpl(private val apolloClient: ApolloClient) : SearchApi {
    override suspend fun searchAll(
        query: String,
        input: PaginationInput,
        moviesAndSeriesOnly: Boolean,
    ): SearchResult<Asset> {
        // The type list controls which categories the server searches. The flag narrows the search
        // to movies and series, and later selects the matching hit count.
        val types = if (moviesAndSeriesOnly) {
            listOf(ListSearchTypes.MOVIE, ListSearchTypes.SERIES)
        } else {
            listOf(
                ListSearchTypes.MOVIE,
                ListSearchTypes.SERIES,
                ListSearchTypes.SPORT_EVENT,
                ListSearchTypes.CLIP,
                ListSearchTypes.PAGE,
            )
        }
        // Only the network call sits inside the try. An exception from getDataOrThrow or from the
        // mappers below leaves this method unconverted.
        val response = try {
            executeSearchQuery(query, input, types)
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val searchData = response.getDataOrThrow().result
        val pagination = searchData.pageInfo.listSearchPageInfo.toPagination()
        // The elvis chain keeps the first non-null mapping in the order movie, series, sport
        // event, clip, page. An item that fills none of these fields is dropped, so the list can
        // be shorter than the page size the server used.
        val items = searchData.items.mapNotNull { searchItem ->
            searchItem.movie?.toMovieImpl()
                ?: searchItem.series?.toSeriesImpl()
                ?: searchItem.sportEvent?.toSportEventImpl()
                ?: searchItem.clip?.toClip()
                ?: searchItem.pageReference?.toPageImpl()
        }

        // All count fields below come from this one totals object, so they match the server's view
        // of the whole result set, not just this page.
        val totalCounts = searchData.pageInfo.listSearchPageInfo.totalCountAll
        // The filterIsInstance step drops any mapped item that is not an Asset, but the totals
        // still count it. Worked example: movies 3, series 2, clips 5, pages 1, sport events 4
        // gives totalHits 15 in the full search and 5 when only movies and series are asked for.
        return SearchResult(
            queryString = query,
            totalHits = if (moviesAndSeriesOnly) totalCounts.getTotalCount<ProgramAsset>() else totalCounts.getTotalCount<Asset>(),
            items = items.filterIsInstance<Asset>(),
            hasMore = pagination.hasMore,
            nextOffset = pagination.nextOffset,
            programTotalCount = totalCounts.movies + totalCounts.series,
            sportEventsTotalCount = totalCounts.sportEvents,
            clipsCount = totalCounts.clips,
            pagesCount = totalCounts.pages,
        )
    }

    /**
     * This is the same flow as searchAll, limited to pages. The shared mapper still runs for every
     * item type, and filterIsInstance<Page> then keeps only pages.
     */
    override suspend fun searchPages(query: String, input: PaginationInput): SearchResult<Page> {
        val types = listOf(ListSearchTypes.PAGE)
        val response = try {
            executeSearchQuery(query, input, types)
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val searchData = response.getDataOrThrow().result
        val pagination = searchData.pageInfo.listSearchPageInfo.toPagination()
        val items = searchData.items.mapNotNull { searchItem ->
            searchItem.movie?.toMovieImpl()
                ?: searchItem.series?.toSeriesImpl()
                ?: searchItem.sportEvent?.toSportEventImpl()
                ?: searchItem.clip?.toClip()
                ?: searchItem.pageReference?.toPageImpl()
        }

        val totalCounts = searchData.pageInfo.listSearchPageInfo.totalCountAll
        return SearchResult(
            queryString = query,
            totalHits = totalCounts.getTotalCount<Page>(),
            items = items.filterIsInstance<Page>(),
            hasMore = pagination.hasMore,
            nextOffset = pagination.nextOffset,
            programTotalCount = totalCounts.movies + totalCounts.series,
            sportEventsTotalCount = totalCounts.sportEvents,
            clipsCount = totalCounts.clips,
            pagesCount = totalCounts.pages,
        )
    }

    /**
     * Returns the stored history as a list of mixed domain objects. The limit goes straight to the
     * server, and the flag picks the history types the same way it does in searchAll.
     */
    override suspend fun searchHistory(
        limit: Int,
        moviesAndSeriesOnly: Boolean,
    ): List<Any?> {
        val types = if (moviesAndSeriesOnly) {
            listOf(SearchHistoryType.MOVIE, SearchHistoryType.SERIES)
        } else {
            listOf(
                SearchHistoryType.MOVIE,
                SearchHistoryType.SERIES,
                SearchHistoryType.SPORT_EVENT,
                SearchHistoryType.CLIP,
                SearchHistoryType.PAGE,
            )
        }

        val response = try {
            apolloClient.query(SearchHistoryQuery(SearchHistoryInput(limit, types))).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        // Unlike the mutation results below, this path has no null checks, so the history,
        // searchItems and items fields are taken as always present.
        return response
            .getDataOrThrow()
            .result
            .searchItems
            .items
            .mapNotNull { item ->
                item.movie?.toMovieImpl()
                    ?: item.series?.toSeriesImpl()
                    ?: item.sportEvent?.toSportEventImpl()
                    ?: item.clip?.toClip()
                    ?: item.pageReference?.toPageImpl()
            }
    }

    /**
     * Records one opened item in the history and returns the updated history, capped at limit
     * items by the mutation.
     */
    override suspend fun addSearchHistoryItem(
        id: String,
        type: SearchHistoryType,
        limit: Int,
    ): List<Any?> {
        val response = try {
            apolloClient.mutation(
                AddSearchHistoryItemMutation(
                    input = SearchHistoryMutationInput(id = id, type = type),
                    limit = limit,
                ),
            ).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        // The success fragment is null for any other kind of response. Because of that, an empty
        // list covers both an empty history and a result that did not succeed.
        return response
            .getDataOrThrow()
            .addSearchHistoryItem
            .onSearchHistoryMutationSuccessResponse
            ?.searchHistory
            ?.searchItems
            ?.items
            ?.mapNotNull { item ->
                item.movie?.toMovieImpl()
                    ?: item.series?.toSeriesImpl()
                    ?: item.sportEvent?.toSportEventImpl()
                    ?: item.clip?.toClip()
                    ?: item.pageReference?.toPageImpl()
            } ?: emptyList()
    }

    /**
     * This is the same flow as searchAll, limited to sport events. Other mapped types are filtered
     * out, and totalHits is the sport event count alone.
     */
    override suspend fun searchSportEvents(query: String, input: PaginationInput): SearchResult<SportEvent> {
        val types = listOf(ListSearchTypes.SPORT_EVENT)
        val response = try {
            executeSearchQuery(query, input, types)
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val searchData = response.getDataOrThrow().result
        val pagination = searchData.pageInfo.listSearchPageInfo.toPagination()
        val items = searchData.items.mapNotNull { searchItem ->
            searchItem.movie?.toMovieImpl()
                ?: searchItem.series?.toSeriesImpl()
                ?: searchItem.sportEvent?.toSportEventImpl()
                ?: searchItem.clip?.toClip()
                ?: searchItem.pageReference?.toPageImpl()
        }

        val totalCounts = searchData.pageInfo.listSearchPageInfo.totalCountAll
        return SearchResult(
            queryString = query,
            totalHits = totalCounts.getTotalCount<SportEvent>(),
            items = items.filterIsInstance<SportEvent>(),
            hasMore = pagination.hasMore,
            nextOffset = pagination.nextOffset,
            programTotalCount = totalCounts.movies + totalCounts.series,
            sportEventsTotalCount = totalCounts.sportEvents,
            clipsCount = totalCounts.clips,
            pagesCount = totalCounts.pages,
        )
    }

    /**
     * Programs means movies plus series here. Both types are requested and both are kept by the
     * ProgramAsset filter.
     */
    override suspend fun searchPrograms(query: String, input: PaginationInput): SearchResult<ProgramAsset> {
        val types = listOf(ListSearchTypes.MOVIE, ListSearchTypes.SERIES)
        val response = try {
            executeSearchQuery(query, input, types)
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val searchData = response.getDataOrThrow().result
        val pagination = searchData.pageInfo.listSearchPageInfo.toPagination()
        val items = searchData.items.mapNotNull { searchItem ->
            searchItem.movie?.toMovieImpl()
                ?: searchItem.series?.toSeriesImpl()
                ?: searchItem.sportEvent?.toSportEventImpl()
                ?: searchItem.clip?.toClip()
                ?: searchItem.pageReference?.toPageImpl()
        }

        val totalCounts = searchData.pageInfo.listSearchPageInfo.totalCountAll
        return SearchResult(
            queryString = query,
            totalHits = totalCounts.getTotalCount<ProgramAsset>(),
            items = items.filterIsInstance<ProgramAsset>(),
            hasMore = pagination.hasMore,
            nextOffset = pagination.nextOffset,
            programTotalCount = totalCounts.movies + totalCounts.series,
            sportEventsTotalCount = totalCounts.sportEvents,
            clipsCount = totalCounts.clips,
            pagesCount = totalCounts.pages,
        )
    }

    /**
     * The execution, getDataOrThrow and the mapping all sit inside the try. An ApolloException
     * raised at any of these steps is therefore converted, not only one from the network call.
     */
    override suspend fun clearSearchHistory(): List<Any?> {
        return try {
            val response = apolloClient.mutation(ClearSearchHistoryMutation()).execute()

            // As in addSearchHistoryItem, an empty list is returned both when the history is now
            // empty and when the response is not the success variant.
            response
                .getDataOrThrow()
                .clearSearchHistory
                .onSearchHistoryMutationSuccessResponse
                ?.searchHistory
                ?.searchItems
                ?.items
                ?.mapNotNull { item ->
                    item.movie?.toMovieImpl()
                        ?: item.series?.toSeriesImpl()
                        ?: item.sportEvent?.toSportEventImpl()
                        ?: item.clip?.toClip()
                        ?: item.pageReference?.toPageImpl()
                } ?: emptyList()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
    }

    /**
     * This is the same flow as searchAll, limited to clips. It reports the clip count as
     * totalHits.
     */
    override suspend fun searchClips(query: String, input: PaginationInput): SearchResult<Clip> {
        val types = listOf(ListSearchTypes.CLIP)
        val response = try {
            executeSearchQuery(query, input, types)
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }

        val searchData = response.getDataOrThrow().result
        val pagination = searchData.pageInfo.listSearchPageInfo.toPagination()
        val items = searchData.items.mapNotNull { searchItem ->
            searchItem.movie?.toMovieImpl()
                ?: searchItem.series?.toSeriesImpl()
                ?: searchItem.sportEvent?.toSportEventImpl()
                ?: searchItem.clip?.toClip()
                ?: searchItem.pageReference?.toPageImpl()
        }

        val totalCounts = searchData.pageInfo.listSearchPageInfo.totalCountAll
        return SearchResult(
            queryString = query,
            totalHits = totalCounts.getTotalCount<Clip>(),
            items = items.filterIsInstance<Clip>(),
            hasMore = pagination.hasMore,
            nextOffset = pagination.nextOffset,
            programTotalCount = totalCounts.movies + totalCounts.series,
            sportEventsTotalCount = totalCounts.sportEvents,
            clipsCount = totalCounts.clips,
            pagesCount = totalCounts.pages,
        )
    }

    /**
     * Only movie and series entries are mapped. An entry of any other variant, or with a null
     * nested movie or series, is left out of the result.
     */
    override suspend fun popularPrograms(limit: Int): List<Any?> {
        val response = try {
            apolloClient.query(PopularMediaQuery(limit)).execute()
        } catch (e: ApolloException) {
            throw e.toRemoteApiException()
        }
        // The doubled movie?.movie and series?.series steps walk from the item variant into its
        // nested fragment before mapping.
        return response.getDataOrThrow().popularMedia.items.mapNotNull { item ->
            item.onPopularMediaMovieItem?.movie?.movie?.toMovieImpl()
                ?: item.onPopularMediaSeriesItem?.series?.series?.toSeriesImpl()
        }
    }

    /**
     * Takes limit and offset from the caller's PaginationInput. For example, limit 20 with offset
     * 40 asks for hits 41 to 60. An ApolloException is not caught here, and each caller converts
     * it.
     */
    private suspend fun executeSearchQuery(
        query: String,
        input: PaginationInput,
        types: List<ListSearchTypes>,
    ) = apolloClient.query(ListSearchQuery(ListSearchInput(query, input.limit, input.offset, types))).execute()

    // Picks the hit count that matches the requested result type; any other type counts every category.
    private inline fun <reified T> ListSearchPageInfo.TotalCountAll.getTotalCount(): Int =
        when (T::class) {
            // The when compares exact classes, which is why T must be reified. A subtype of
            // ProgramAsset or Clip passed as T does not match these branches and falls to the sum
            // of all categories, as Asset does.
            ProgramAsset::class -> series + movies
            Clip::class -> clips
            SportEvent::class -> sportEvents
            Page::class -> pages
            else -> series + movies + clips + pages + sportEvents
        }
}
