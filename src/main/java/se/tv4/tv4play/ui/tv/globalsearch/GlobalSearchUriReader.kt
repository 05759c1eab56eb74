package se.tv4.tv4play.ui.tv.globalsearch

import android.net.Uri

class GlobalSearchUriReader {

    /**
     * Reads a suggestion link made by GlobalSearchCursor: "program/<id>" opens the CDP and
     * "play/video/<assetId>" opens the player; any other path gives null.
     */
    fun readUri(uri: Uri): GlobalSearchUri? {
        val segments = uri.pathSegments
        return when {
            segments.size == 2 && segments[0] == "program" -> GlobalSearchUri(segments[1], GlobalSearchAction.OPEN_CDP)
            segments.size == 3 && segments[0] == "play" && segments[1] == "video" -> GlobalSearchUri(segments[2], GlobalSearchAction.OPEN_PLAYER)
            else -> null
        }
    }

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
