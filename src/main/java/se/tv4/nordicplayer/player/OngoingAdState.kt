/*
 * The active ad state wins, and when it is null the previous state is kept.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.ads.AdState

internal fun ongoingAdState(
    activeState: AdState?,
    previousState: AdState?,
): AdState? = activeState ?: previousState
