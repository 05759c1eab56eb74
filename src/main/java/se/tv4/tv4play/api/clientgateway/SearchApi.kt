package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.pagination.PaginationInput
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.model.SearchResult

interface SearchApi {
    /**
     * Only this search and the history lookup accept the movies-and-series-only flag.
     */
    suspend fun searchAll(
        query: String,
        input: PaginationInput,
        moviesAndSeriesOnly: Boolean,
    ): SearchResult<Asset>

    suspend fun searchPrograms(
        query: String,
        input: PaginationInput,
    ): SearchResult<ProgramAsset>

    suspend fun searchClips(
        query: String,
        input: PaginationInput,
    ): SearchResult<Clip>

    suspend fun searchSportEvents(
        query: String,
        input: PaginationInput,
    ): SearchResult<SportEvent>

    suspend fun searchPages(
        query: String,
        input: PaginationInput,
    ): SearchResult<Page>

    /**
     * Limit caps how many popular programs come back.
     */
    suspend fun popularPrograms(
        limit: Int,
    ): List<Any?>

    /**
     * Records one search hit by id and type; limit is sent along with it.
     */
    suspend fun addSearchHistoryItem(
        id: String,
        type: SearchHistoryType,
        limit: Int,
    ): List<Any?>

    /**
     * Clears all stored search history.
     */
    suspend fun clearSearchHistory(): List<Any?>

    suspend fun searchHistory(
        limit: Int,
        moviesAndSeriesOnly: Boolean,
    ): List<Any?>
}
