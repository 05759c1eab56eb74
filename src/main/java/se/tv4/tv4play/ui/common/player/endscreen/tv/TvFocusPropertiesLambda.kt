/*
 * Sets a play requester and a CDP requester on FocusProperties for one end-screen item, through b
 * and d respectively. The two constructors take the same four values in different orders, and the
 * order used fixes the branch field. In branch 0 the play requester comes from the item's own
 * index and the CDP requester from the carousel value; in branch 1 the two sources swap. Nothing
 * catches an out-of-range index here, so a bad index or carousel value throws during invoke.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.CarouselState

class TvFocusPropertiesLambda : (FocusProperties) -> Unit {
    private val playFocusRequesters: List<FocusRequester>
    private val index: Int
    private val cdpFocusRequesters: List<FocusRequester>
    private val carouselState: CarouselState
    /**
     * Written once by whichever constructor ran and never changed afterwards, so each instance
     * always takes the same path in invoke.
     */
    private val branch: Int

    constructor(
        playFocusRequesters: List<FocusRequester>,
        index: Int,
        cdpFocusRequesters: List<FocusRequester>,
        carouselState: CarouselState
    ) {
        this.branch = 0
        this.playFocusRequesters = playFocusRequesters
        this.index = index
        this.cdpFocusRequesters = cdpFocusRequesters
        this.carouselState = carouselState
    }
    /**
     * This overload differs from the first only in parameter order, which is the sole way callers
     * select branch 1.
     */
    constructor(
        playFocusRequesters: List<FocusRequester>,
        carouselState: CarouselState,
        cdpFocusRequesters: List<FocusRequester>,
        index: Int
    ) {
        this.branch = 1
        this.playFocusRequesters = playFocusRequesters
        this.carouselState = carouselState
        this.cdpFocusRequesters = cdpFocusRequesters
        this.index = index
    }
    override fun invoke(focusProperties: FocusProperties) {
        // Branch 0: the play requester uses the fixed index and the CDP requester follows the carousel; otherwise the reverse
        when (branch) {
            0 -> {
                // Example: with index 2 and a carousel value of 0, branch 0 passes
                // playFocusRequesters[2] to b and cdpFocusRequesters[0] to d.
                focusProperties.b(playFocusRequesters[index])
                focusProperties.d(cdpFocusRequesters[carouselState.b.i()])
            }
            else -> {
                // With the same numbers, this branch passes playFocusRequesters[0] to b and
                // cdpFocusRequesters[2] to d.
                focusProperties.b(playFocusRequesters[carouselState.b.i()])
                focusProperties.d(cdpFocusRequesters[index])
            }
        }
    }
}
