// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.analytics.video

import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.player.PlayerAdapter

class VideoAdapter(
    val playerAdapter: PlayerAdapter<*>,
    val adAdapter: AdAdapter<*>?,
    val options: VideoOptions,
) {
    val flagsState = FlagsState()

    fun destroy() {
        playerAdapter.videoAdapter = null
        adAdapter?.videoAdapter = null
    }

    class FlagsState {
        var isAdBreakStarted = false
    }
}
