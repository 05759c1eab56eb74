package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.panel.Panel

interface PanelApi {
    /**
     * Offset and limit page through the panel's items.
     */
    suspend fun fetchPaginatedPanel(panelId: String, offset: Int, limit: Int): Panel
}
