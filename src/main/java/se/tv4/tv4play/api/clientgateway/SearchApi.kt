package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType

interface SearchApi {
    /**
     * Only this search and the history lookup accept the filtered flag.
     */
    suspend fun searchTitle(
        query: String,
        pagination: PaginationInput,
        filtered: Boolean,
    ): PanelListApiModel

    suspend fun searchTitles(
        query: String,
        pagination: PaginationInput,
    ): TitleListApiModel

    suspend fun searchEpisodes(
        query: String,
        pagination: PaginationInput,
    ): EpisodeListApiModel

    suspend fun searchChannels(
        query: String,
        pagination: PaginationInput,
    ): ChannelListApiModel

    suspend fun searchSuggestions(
        query: String,
        pagination: PaginationInput,
    ): SearchSuggestionListApiModel

    /**
     * Limit caps how many recent searches come back.
     */
    suspend fun searchRecentSearches(
        limit: Int,
    ): RecentSearchListApiModel

    /**
     * Records one search hit by urn and type; limit is sent along with it.
     */
    suspend fun searchAddHistory(
        urn: String,
        type: SearchHistoryType,
        limit: Int,
    )

    /**
     * Clears all stored search history.
     */
    suspend fun searchClearHistory()

    suspend fun searchGetHistory(
        limit: Int,
        filtered: Boolean,
    ): RecentSearchListApiModel
}
