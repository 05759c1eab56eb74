// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.analytics.video.ads

import com.npaw.analytics.video.VideoAdapter

/**
 * Only the ad-break flag on the linked VideoAdapter is kept here. Every other fire method is
 * empty, and the getters give null or UNKNOWN, whereas the NPAW adapter reports these ad events.
 */
open class AdAdapter<T>(player: T?) {
    var videoAdapter: VideoAdapter? = null

    enum class AdPosition { PRE, MID, POST, UNKNOWN }

    enum class ManifestError { NO_RESPONSE, EMPTY_RESPONSE, WRONG_RESPONSE }

    open fun getTitle(): String? = null

    open fun getPosition(): AdPosition = AdPosition.UNKNOWN

    open fun getDuration(): Double? = null

    open fun getAdCreativeId(): String? = null

    open fun getPlayerName(): String? = null

    open fun getPlayerVersion(): String? = null

    fun fireAdBreakStart() {
        videoAdapter?.flagsState?.isAdBreakStarted = true
    }

    fun fireAdBreakStop() {
        videoAdapter?.flagsState?.isAdBreakStarted = false
    }

    fun fireAdInit() {}

    fun fireStart(params: MutableMap<String, String> = mutableMapOf()) {}

    fun fireJoin() {}

    fun fireResume() {}

    fun firePause() {}

    fun fireStop() {}

    fun fireManifest(error: ManifestError? = null) {}

    fun fireQuartile(quartile: Int) {}

    fun fireClick(url: String?) {}

    fun fireBufferBegin() {}

    fun fireBufferEnd() {}

    fun fireError(code: String?, message: String?, details: String?, e: Exception?) {}

    fun dispose() {
        videoAdapter = null
    }
}
