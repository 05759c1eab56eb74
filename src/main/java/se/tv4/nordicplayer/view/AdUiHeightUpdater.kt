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
            // Fills the space left after the chrome; parentHeight 1000 and chromeHeight 400 give
            // 600.
            height = parentHeight - chromeHeight
        }
    }
}
