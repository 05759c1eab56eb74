/*
 * Wraps the inputs of four different end screen composables in one restart object, so that Compose
 * can call it later to recompose just that composable with the same arguments. Each public
 * constructor fixes the variant and packs its arguments into shared untyped slots. invoke reverses
 * that packing with casts before calling the matching composable with the current Composer. The
 * packing and the casts must be changed together, because a slot holding the wrong type only shows
 * up as a ClassCastException at recomposition.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.endscreen.tv.UpcomingEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.mobile.player.EpisodeSelector

/**
 * Restart lambda shared by several end screen composables; [variant] selects which one is recomposed.
 */
@Suppress("INVISIBLE_MEMBER")
/* synthetic lambda */ class MobileEndScreenFooterLambda private constructor(
    val variant: Int,
    val extra: Any?,
    val subject: Any,
    val text: String?,
    val flag: Boolean,
    val action: () -> Unit,
    val callback: (String) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Variant 0 puts the modifier in extra and the target platform in subject. The four
     * constructors are told apart only by the types and order of their parameters.
     */
    constructor(modifier: Modifier, targetPlatform: TargetPlatform, text: String?, flag: Boolean, onShowCreditsClick: () -> Unit, onPlayNextEpisode: (String) -> Unit, changedFlags: Int) :
        this(0, modifier, targetPlatform, text, flag, onShowCreditsClick, onPlayNextEpisode, changedFlags)

    constructor(text: String?, extra: String?, upcomingEpisodeDescription: String, flag: Boolean, onShowCreditsClick: () -> Unit, onOpenRecommendedTitles: (String) -> Unit, changedFlags: Int) :
        this(2, extra, upcomingEpisodeDescription, text, flag, onShowCreditsClick, onOpenRecommendedTitles, changedFlags)

    /**
     * Variant 1 reuses extra for the close callback, which is why invoke needs an unchecked cast
     * back to a function type.
     */
    constructor(targetPlatform: TargetPlatform, text: String?, flag: Boolean, onShowCreditsClick: () -> Unit, onPlayNextEpisode: (String) -> Unit, onClose: () -> Unit, changedFlags: Int) :
        this(1, onClose, targetPlatform, text, flag, onShowCreditsClick, onPlayNextEpisode, changedFlags)

    /**
     * Variant 3 stores the tracking page name in text, so the non-null assertion in the else
     * branch cannot fail for objects built here. The action slot carries onClose and callback
     * carries onEpisodeSelected.
     */
    constructor(flag: Boolean, playerEpisodesViewModel: PlayerEpisodesViewModel, trackingPageName: String, trackingManager: TrackingManager, onEpisodeSelected: (String) -> Unit, onClose: () -> Unit, changedFlags: Int) :
        this(3, playerEpisodesViewModel, trackingManager, trackingPageName, flag, onClose, onEpisodeSelected, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (this.variant) {
            // Every branch ignores the force argument and instead sets the lowest bit of the
            // stored flags, e.g. 0b100 becomes 0b101, so the composable recomposes even if its
            // arguments look unchanged. updateChangedFlags is internal to the Compose runtime,
            // hence the INVISIBLE_MEMBER suppression.
            0 -> NextEpisodeRecommendationFooter(
                this.extra as Modifier, this.subject as TargetPlatform, this.text,
                this.flag, this.action,
                this.callback, composer, updateChangedFlags(this.changedFlags or 1)
            )

            1 -> NextEpisodeRecommendation(
                this.subject as TargetPlatform, this.text, this.flag,
                this.action, this.callback, this.extra as () -> Unit, composer, updateChangedFlags(this.changedFlags or 1)
            )

            2 -> UpcomingEpisodeRecommendation(
                this.text, this.extra as String?, this.subject as String, this.flag, this.action, this.callback, composer, updateChangedFlags(this.changedFlags or 1)
            )

            else -> EpisodeSelector(
                this.flag, this.extra as PlayerEpisodesViewModel,
                this.text!!, this.subject as TrackingManager, this.callback, this.action, composer, updateChangedFlags(this.changedFlags or 1)
            )
        }
    }
}
