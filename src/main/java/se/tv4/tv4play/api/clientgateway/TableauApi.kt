package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.sport.SportEventImpl
import java.util.Date

interface TableauApi {
    /**
     * The tableau covers the from–to date range.
     */
    suspend fun fetchSportsTableau(from: Date, to: Date): List<SportEventImpl>
}
