/*
 * Rebuilds one of several composable calls whenever Compose invokes it with a Composer. The five
 * untyped slots hold the saved arguments, and `variant` picks the call, casting each slot back to
 * the type that call expects. The secondary constructors take typed arguments and store them in
 * the slot order their matching branch reads, so a constructor and its branch must change
 * together. Every branch ignores the incoming changedFlags and instead passes the stored
 * `changed`, with its lowest bit set, through updateChangedFlags. Variants 0 through 10 each have
 * a branch, and any other value falls through to the TvPlayerActivity showRecommendedPrograms
 * call.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontFamily
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.ui.trickplay.TrickPlayKt
import se.tv4.nordicplayer.video.StreamingLocation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenProgramAssetsRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenUpcomingEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenNextEpisodeRecommendationKt
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.endscreen.mobile.MobileEndScreenRecommendedTitlesKt
import se.tv4.tv4play.ui.mobile.player.ContentWarningKt
import se.tv4.tv4play.ui.mobile.player.FragmentAction
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

/**
 * Recomposition callback shared by several composables; [variant] selects the target and the
 * five slots hold that target's arguments.
 */
@Suppress("UNCHECKED_CAST")
class ComposeRouteLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Each parameter goes to the slot of the same name, even though `fifth` is declared before
     * `fourth`. This suits the branches that read the second slot as String? and the fourth as an
     * optional no-argument callback: 3, 7, 8, 10 and the fallback. The caller supplies the
     * variant.
     */
    constructor(
        first: Any?,
        second: String?,
        third: Any?,
        fifth: Any?,
        fourth: (() -> Unit)?,
        changed: Int,
        variant: Int,
    ) : this(first, second, third, fourth, fifth, changed, variant)

    /**
     * Always builds variant 2, storing uiType in the second slot and positionMs in the third,
     * which is where the TrickPlay branch reads them back.
     */
    constructor(
        player: Player,
        positionMs: Long?,
        uiType: UiType,
        offset: Offset?,
        modifier: Modifier?,
        changed: Int,
    ) : this(player, uiType, positionMs, offset, modifier, changed, 2)

    /**
     * Always builds variant 5, with fontFamily in the third slot and isPlayingAd in the fourth;
     * the ContentWarning branch passes the fourth slot before the third.
     */
    constructor(
        parentalRating: ParentalRating,
        controlsVisible: MutableState<Boolean>,
        isPlayingAd: MutableState<Boolean>,
        fontFamily: FontFamily,
        modifier: Modifier?,
        changed: Int,
    ) : this(parentalRating, controlsVisible, fontFamily, isPlayingAd, modifier, changed, 5)

    /**
     * Always builds variant 1, with streamingLocation in the first slot, so the ErrorDialog branch
     * can pass it third, after uiType and fontFamily.
     */
    constructor(
        uiType: UiType,
        fontFamily: FontFamily,
        streamingLocation: StreamingLocation,
        dismiss: () -> Unit,
        logout: () -> Unit,
        changed: Int,
    ) : this(streamingLocation, uiType, fontFamily, dismiss, logout, changed, 1)

    /**
     * A slot whose type doesn't match the chosen branch throws ClassCastException here, not at
     * construction. Casts to generic function types only check the raw interface.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                // Variant 0 has no dedicated constructor and is built through the primary one,
                // with the exception, UiType, FontFamily and two callbacks in slot order.
                ErrorKt.PlaybackErrorDialog(
                    first as PlaybackException,
                    second as UiType,
                    third as FontFamily,
                    fourth as Function0<Unit>,
                    fifth as Function0<Unit>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            1 -> {
                StreamLimitKt.ErrorDialog(
                    second as UiType,
                    third as FontFamily,
                    first as StreamingLocation,
                    fourth as Function0<Unit>,
                    fifth as Function0<Unit>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            2 -> {
                TrickPlayKt.TrickPlay(
                    first as Player,
                    third as Long?,
                    second as UiType,
                    fourth as Offset?,
                    fifth as Modifier?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            3 -> {
                // The fifth slot is passed as the fourth argument and the fourth slot as the
                // fifth, so the optional callback stored in the fourth slot ends up last.
                EndScreenNextEpisodeRecommendationKt.EndScreenNextEpisodeRecommendation(
                    first as TargetPlatform,
                    second as String?,
                    third as Function1<Any?, Unit>,
                    fifth as FragmentAction?,
                    fourth as Function0<Unit>?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            4 -> {
                MobileEndScreenRecommendedTitlesKt.RecommendedProgramItem(
                    first as Modifier,
                    second as RecommendedProgramAsset,
                    third as Function1<Any?, Unit>,
                    fourth as Function2<Any?, Any?, Unit>,
                    fifth as Function1<Any?, Unit>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            5 -> {
                ContentWarningKt.ContentWarning(
                    first as ParentalRating,
                    second as MutableState<Boolean>,
                    fourth as MutableState<Boolean>,
                    third as FontFamily,
                    fifth as Modifier?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            // From here on each branch calls a member on the receiver stored in the first slot,
            // leaving four slots for arguments.
            6 -> {
                (first as FullScreenPlayerFragment).renderEndScreen(
                    second as Modifier,
                    third as Player,
                    fourth as PlayableAsset?,
                    fifth as EndScreenRecommendation?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            // Variants 7, 8, 10 and the fallback share one layout: recommendation from the fifth
            // slot, optional callback from the fourth.
            7 -> {
                (first as FullScreenPlayerFragment).showAutoplayUpcomingEpisode(
                    second as String?,
                    third as PlayableAsset?,
                    fifth as EndScreenUpcomingEpisodeRecommendation,
                    fourth as Function0<Unit>?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            8 -> {
                (first as FullScreenPlayerFragment).showAutoplayRecommendations(
                    second as String?,
                    third as PlayableAsset?,
                    fifth as EndScreenProgramAssetsRecommendation,
                    fourth as Function0<Unit>?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            9 -> {
                (first as TvFallbackActivity).PageRow(
                    second as List<*>,
                    third as String,
                    fourth as Modifier?,
                    fifth as Function1<Any?, Unit>?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            10 -> {
                (first as TvPlayerActivity).showEndCredits(
                    second as String?,
                    third as PlayableAsset?,
                    fifth as EndScreenUpcomingEpisodeRecommendation,
                    fourth as Function0<Unit>?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            else -> {
                (first as TvPlayerActivity).showRecommendedPrograms(
                    second as String?,
                    third as PlayableAsset?,
                    fifth as EndScreenProgramAssetsRecommendation,
                    fourth as Function0<Unit>?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        }
    }
}
