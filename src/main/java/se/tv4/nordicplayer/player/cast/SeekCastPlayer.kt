/*
 * Sets the local progress offset, seeks the cast session, then clears live playback mode.
 */
package se.tv4.nordicplayer.player.cast

private suspend fun CastPlayer.seekCastPlayer(position: Long) {
    castProvider.sessionState.progress.value = castProvider.sessionState.progress.value.copy(offsetMs = position)

    castProvider.castSession.session?.seek(position)

    livePlaybackMode.value = null
}
