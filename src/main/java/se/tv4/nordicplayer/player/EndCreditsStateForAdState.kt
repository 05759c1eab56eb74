/*
 * Any non-null ad state resets end credits to not started, and a null ad state keeps the current
 * state.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.state.EndCreditsState

internal fun endCreditsStateForAdState(
    current: EndCreditsState,
    adState: AdState?,
): EndCreditsState = if (adState != null) EndCreditsState.END_CREDITS_NOT_STARTED else current
