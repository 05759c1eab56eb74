package se.tv4.nordicplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import se.tv4.nordicplayer.R

/**
 * Player view whose video frame has a 16:9 aspect ratio until the video reports its own size, so a
 * wrap-content height is not zero before the first frame.
 */
@OptIn(UnstableApi::class)
class InitialAspectRatioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs) {

    init {
        findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)?.setAspectRatio(16f / 9f)
    }
}
