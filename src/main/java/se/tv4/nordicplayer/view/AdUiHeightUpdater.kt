package se.tv4.nordicplayer.view

import androidx.core.view.updateLayoutParams

class AdUiHeightUpdater(
    val display: AdsDisplayImpl,
    val parentHeight: Int,
    val chromeHeight: Int,
) : Runnable {

    override fun run() {
        val adUiContainer = display.binding.adsOverlay
        adUiContainer.updateLayoutParams {
            // Doubles the space left after the chrome; parentHeight 1000 and chromeHeight 400 give
            // 1200.
            height = (parentHeight - chromeHeight) * 2
        }
    }
}
