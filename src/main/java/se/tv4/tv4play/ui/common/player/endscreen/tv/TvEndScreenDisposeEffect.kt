/*
 * Acts as the Compose disposable-effect body for one end-screen item, keyed by its index. On entry
 * it appends that index to the shared aliveItems state and, while detailsVisible is true, calls
 * b() on a requester from either the CDP or play list, chosen by focusedButton and indexed by a
 * value read from carouselState. It then hands the same index and list to
 * TvEndScreenRecommendedTitlesDisposeEffect, which becomes the effect's disposal result.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.CarouselState

import timber.log.Timber

/**
 * The three MutableState fields are owned by the caller; only aliveItems is written here, while
 * detailsVisible and focusedButton are only read.
 */
class TvEndScreenDisposeEffect(
    private val index: Int,
    private val cdpFocusRequesters: List<FocusRequester>,
    private val carouselState: CarouselState,
    private val playFocusRequesters: List<FocusRequester>,
    private val aliveItems: MutableState<List<Int>>,
    private val detailsVisible: MutableState<Boolean>,
    private val focusedButton: MutableState<RecommendationButton>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Mark this item as alive and, while details are shown, restore focus to the selected button
        aliveItems.value += index
        if (detailsVisible.value) {
            try {
                if (focusedButton.value == RecommendationButton.CDP) {
                    // The list is indexed by the carousel value, not by this item's index, so a
                    // carousel value outside the list's range throws and is caught below.
                    cdpFocusRequesters[carouselState.b.i()].b()
                } else {
                    playFocusRequesters[carouselState.b.i()].b()
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to focus button")
            }
        }
        return TvEndScreenRecommendedTitlesDisposeEffect(index, aliveItems)
    }
}
