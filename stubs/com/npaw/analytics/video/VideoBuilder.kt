// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.analytics.video

import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.player.PlayerAdapter

class VideoBuilder {
    private var playerAdapter: PlayerAdapter<*>? = null
    private var adAdapter: AdAdapter<*>? = null
    private var options: VideoOptions = VideoOptions()

    fun setPlayerAdapter(adapter: PlayerAdapter<*>): VideoBuilder = apply { playerAdapter = adapter }

    fun setAdAdapter(adapter: AdAdapter<*>): VideoBuilder = apply { adAdapter = adapter }

    fun setOptions(options: VideoOptions): VideoBuilder = apply { this.options = options }

    fun build(): VideoAdapter? {
        val player = playerAdapter ?: return null
        return VideoAdapter(player, adAdapter, options).also { video ->
            player.videoAdapter = video
            adAdapter?.videoAdapter = video
        }
    }
}
