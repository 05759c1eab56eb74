package se.tv4.nordicplayer.player

/**
 * Awaits the next pause ad and stores it as the loaded pause ad.
 */
internal suspend fun LocalPlayerImpl.loadPauseAd() {
    // Suspends until a pause ad is available, so the state stays unchanged while waiting.
    loadedPauseAdState.value = awaitNextPauseAd()
}
