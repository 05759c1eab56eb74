/*
 * Uses cast metadata when present, requiring live and not a channel; without metadata, it falls
 * back to the playing video's live flag and non-channel type.
 */
package se.tv4.nordicplayer.player.cast

import se.tv4.cc3.dto.cc3.CastAssetMetadata
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.VideoType

internal fun isLive(metadata: CastAssetMetadata?, video: PlayVideo?) =
    metadata?.isChannel() == false && metadata.isLive == true
        || metadata == null && video?.videoPlayback?.video?.isLive == true && video.videoPlayback.video.type != VideoType.CHANNEL
