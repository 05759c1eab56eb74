/*
 * Stores a playback position under a key through the fragment's player configuration provider.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

internal fun savePlaybackPosition(key: String, fragment: ClipPlayerFragment, position: Long) {
    fragment.playerConfigurationProvider.savePosition(key, position)
}
