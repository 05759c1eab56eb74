/*
 * Loads a circular voting image into an ImageView and schedules a redraw 10 ms later on the main
 * thread.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import se.tv4.tv4play.ui.common.util.ImageRender

fun ImageView.loadVotingImage(url: String) {
  ImageRender.loadCircleImage(this, url, null, true)

  Handler(Looper.getMainLooper()).postDelayed({ invalidate() }, 10)
}
