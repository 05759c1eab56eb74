/*
 * Plays one video from the URI in the VIDEO_URI extra. onCreate inflates the player layout, builds
 * an ExoPlayer, attaches it to the view, and starts playback once it is ready. onPause stops the
 * player and onDestroy releases it.
 */
package se.tv4.tv4play.ui.tv.fallback

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList
import se.tv4.tv4playtab.databinding.ActivityTvFallbackPlayerBinding

class TvFallbackPlayerActivity : Activity() {
  lateinit var binding: ActivityTvFallbackPlayerBinding

  lateinit var player: ExoPlayer

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)

    val binding = ActivityTvFallbackPlayerBinding.inflate(layoutInflater)
    this.binding = binding

    setContentView(binding.root)

    val videoUri =
      intent.getStringExtra(VIDEO_URI)

    // Without the extra, player stays uninitialised and the screen shows only the empty layout.
    if (videoUri != null) {
      player = ExoPlayer.Builder(this).build()

      binding.playerView.player = player

      val mediaItem = MediaItem.fromUri(Uri.parse(videoUri))

      player.setMediaItems(ImmutableList.of(mediaItem))

      player.prepare()

      player.playWhenReady = true
    }
  }

  override fun onPause() {
    super.onPause()

    // Covers the case where onCreate received no URI and never assigned player.
    if (::player.isInitialized) {
      player.stop()
    }
  }

  override fun onDestroy() {
    if (::player.isInitialized) {
      player.release()
    }

    super.onDestroy()
  }

  companion object {
    const val VIDEO_URI = "VIDEO_URI"
  }
}
