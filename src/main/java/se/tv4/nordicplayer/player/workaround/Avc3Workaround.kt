package se.tv4.nordicplayer.player.workaround

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.DashManifest
import se.tv4.nordicplayer.player.LocalPlayerImpl

@OptIn(markerClass = [UnstableApi::class])
class Avc3Workaround(
  val player: LocalPlayerImpl
) {

  /**
   * Starts disabled; set by [checkForAvc3] when the manifest has avc3 video.
   */
  var enabled: Boolean = false
    private set

  /**
   * Enables the workaround when any representation of the manifest uses the avc3 codec.
   */
  fun checkForAvc3(manifest: DashManifest) {
    enabled = (0 until manifest.periodCount).any { index ->
      manifest.getPeriod(index).adaptationSets.any { set ->
        set.representations.any { it.format.codecs?.startsWith("avc3") == true }
      }
    }
  }

  companion object {

  }
}
