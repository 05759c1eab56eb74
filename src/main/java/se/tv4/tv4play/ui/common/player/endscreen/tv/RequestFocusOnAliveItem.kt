/*
 * Moves focus to a button on the carousel's active slide, choosing the play or the details
 * requester according to the last focused button kind.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.CarouselState

class RequestFocusOnAliveItem(
    private val carouselState: CarouselState,
    private val playFocusRequesters: List<FocusRequester>,
    private val cdpFocusRequesters: List<FocusRequester>,
    private val aliveItems: MutableState<List<Int>>,
    private val focusedButton: MutableState<RecommendationButton>
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        val aliveItemIndices = aliveItems.value
        val currentSlideIndex = carouselState.activeItemIndex

        // Slides that are not listed in aliveItems are skipped, so focus is requested only on
        // items recorded as alive.
        if (aliveItemIndices.contains(currentSlideIndex)) {
            val requesters: List<FocusRequester> =
                when (focusedButton.value) {
                    RecommendationButton.PLAY -> playFocusRequesters
                    RecommendationButton.CDP -> cdpFocusRequesters
                }
            // The active index is used directly on the chosen list, so each list must hold a
            // requester for every alive slide index.
            requesters[currentSlideIndex]
                .requestFocus()
        }
    }
}
