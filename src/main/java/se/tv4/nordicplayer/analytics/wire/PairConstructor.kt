package se.tv4.nordicplayer.analytics.wire

/** Pairs the playback position with the content duration. */
internal object PairConstructor : suspend (Long, Long?) -> Pair<Long, Long?> {
    /**
     * Duration stays nullable; no default is filled in here.
     */
    override suspend fun invoke(playbackPos: Long, duration: Long?): Pair<Long, Long?> = Pair(playbackPos, duration)
}
