package se.tv4.tv4play.ui.tv.globalsearch

class GlobalSearchUriReader {

    /**
     * Pairs an asset id with the screen to open for it.
     */
    data class GlobalSearchUri(val assetId: String, val action: GlobalSearchAction)
    enum class GlobalSearchAction {
        OPEN_CDP,
        OPEN_PLAYER
    }

    companion object
}
