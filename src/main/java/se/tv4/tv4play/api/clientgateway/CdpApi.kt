/*
 * Declares suspending fetches of a program asset with its CDP content, and of one season's
 * episodes paged by limit and offset.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.domain.model.content.series.SortOrder

interface CdpApi {
    /**
     * Panels are only fetched when includePanels is set.
     */
    suspend fun fetchCdpProgram(
        assetId: String,
        includePanels: Boolean,
    ): ProgramAssetWithCdpContent

    /**
     * Offset has no default, so callers must pass it; limit defaults to 16.
     */
    suspend fun fetchSeason(
        seasonId: String,
        limit: Int = 16,
        offset: Int,
        sortOrder: SortOrder? = null,
    ): SeasonWithEpisodes
}
