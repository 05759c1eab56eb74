package se.tv4.tv4play.api.clientgateway

interface PanelApi {
    /**
     * Skip and limit page through the panel's items.
     */
    suspend fun fetchPanel(id: String, skip: Int, limit: Int): PanelListApiModel
}
