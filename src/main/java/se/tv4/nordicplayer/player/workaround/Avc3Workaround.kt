package se.tv4.nordicplayer.player.workaround

import se.tv4.nordicplayer.player.LocalPlayerImpl

class Avc3Workaround(
  private val player: LocalPlayerImpl
) {

  /**
   * Starts disabled and is never set to true by the code here.
   */
  private var enabled: Boolean = false

  companion object {

  }
}
