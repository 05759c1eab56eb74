package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.domain.model.content.sport.SportEventWithCdpContent

/** Role 0 plays the sport event, any other role starts it over from the beginning. */
class SportEventPlayAction(
    val content: CdpActivity,
    val sportEvent: SportEventWithCdpContent,
    val role: Int,
) : Function0<Unit> {
    /**
     * Role 0 plays the event normally; any other role starts it from the beginning.
     */
    override fun invoke() {
        when (role) {
            0 -> content.playAsset(sportEvent, false)
            else -> content.playAsset(sportEvent, true)
        }
    }
}
