package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.series.SortOrder

interface CdpApi {
    suspend fun fetchCdpContent(
        path: String,
        filtered: Boolean,
    ): List<CdpContentApiModel>

    /**
     * Page size defaults to 16; a null sortOrder sends no explicit order.
     */
    suspend fun fetchSortedSeries(
        id: String,
        page: Int,
        limit: Int = 16,
        sortOrder: SortOrder? = null,
    ): CdpSortedSeriesResponseApiModel
}
