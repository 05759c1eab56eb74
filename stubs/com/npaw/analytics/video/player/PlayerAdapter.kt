// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.analytics.video.player

import com.npaw.analytics.video.VideoAdapter

open class PlayerAdapter<T>(val player: T?, unused: Any? = null) {
    var videoAdapter: VideoAdapter? = null

    open fun getPlayerName(): String? = null

    open fun getPlayerVersion(): String? = null

    open fun fireResume() {}

    open fun fireError(code: String?, message: String?, details: String?, e: Exception?) {}

    open fun fireFatalError(code: String?, message: String?, details: String?, e: Exception?) {}

    open fun unregisterListeners() {}
}
