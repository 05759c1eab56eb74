package se.tv4.nordicplayer.analytics.wire

import se.tv4.nordicplayer.state.EndCreditsState

/** Keeps the position/duration pair and drops the end credits state. */
internal class EndCreditsPairSelector : suspend (EndCreditsState, Pair<Long, Long?>) -> Pair<Long, Long?> {
    /**
     * The end credits state serves only as a trigger; its value is ignored.
     */
    override suspend fun invoke(
        endCreditsState: EndCreditsState,
        position: Pair<Long, Long?>
    ): Pair<Long, Long?> = position
}
