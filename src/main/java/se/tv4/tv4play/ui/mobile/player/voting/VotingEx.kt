package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import se.tv4.tv4play.ui.common.util.ImageRender

fun ImageView.loadImage(url: String) {
    ImageRender.loadCircleImage(this, url, null, true)
    // Redraw shortly after the load has been started.
    Handler(Looper.getMainLooper()).postDelayed({ this@loadImage.invalidate() }, 10)
}
