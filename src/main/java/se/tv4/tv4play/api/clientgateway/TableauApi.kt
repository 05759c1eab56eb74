package se.tv4.tv4play.api.clientgateway

import java.util.Date

interface TableauApi {
    /**
     * Reports cover the from–to date range.
     */
    suspend fun fetchTableauReport(from:Date, to:Date): AssetTableauReportApiModel?
}
