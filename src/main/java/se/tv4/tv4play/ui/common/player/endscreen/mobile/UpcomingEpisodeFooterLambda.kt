/*
 * Keeps the arguments of four upcoming-episode composables, three footer composables and one full
 * layout, so that Compose can restart one of them with unchanged inputs. The constructors decide
 * the variant either by parameter order or by an explicit argument. They store everything in one
 * private set of fields in which extra is untyped. invoke casts extra back and calls the chosen
 * composable. The footer variants take both flag words and the Composer ahead of their content
 * arguments, while the layout takes them last.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform

/**
 * Restart lambda for the upcoming-episode composables; [variant] selects which one is recomposed.
 * [extra] holds the modifier, or the close callback for the full recommendation screen.
 */
@Suppress("INVISIBLE_MEMBER")
/* synthetic lambda */ class UpcomingEpisodeFooterLambda private constructor(
    val variant: Int,
    val extra: Any,
    val targetPlatform: TargetPlatform,
    val title: String?,
    val subtitle: String?,
    val upcomingEpisodeDescription: String,
    val autoplayEnabled: Boolean,
    val onShowCreditsClick: () -> Unit,
    val onOpenRecommendedTitles: (String) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Here the caller supplies the variant. The values that fit are 0 and 1; 2 also expects a
     * Modifier. A value of 3 or more would make invoke cast this Modifier to a function type and
     * throw.
     */
    constructor(modifier: Modifier, targetPlatform: TargetPlatform, title: String?, subtitle: String?, upcomingEpisodeDescription: String, autoplayEnabled: Boolean, onShowCreditsClick: () -> Unit, onOpenRecommendedTitles: (String) -> Unit, changedFlags: Int, changedFlags2: Int, variant: Int) :
        this(variant, modifier, targetPlatform, title, subtitle, upcomingEpisodeDescription, autoplayEnabled, onShowCreditsClick, onOpenRecommendedTitles, changedFlags, changedFlags2)

    /**
     * Variant 2 is chosen by putting targetPlatform before modifier. This keeps the overload apart
     * from the one above even without a variant argument.
     */
    constructor(targetPlatform: TargetPlatform, modifier: Modifier, title: String?, subtitle: String?, upcomingEpisodeDescription: String, autoplayEnabled: Boolean, onShowCreditsClick: () -> Unit, onOpenRecommendedTitles: (String) -> Unit, changedFlags: Int, changedFlags2: Int) :
        this(2, modifier, targetPlatform, title, subtitle, upcomingEpisodeDescription, autoplayEnabled, onShowCreditsClick, onOpenRecommendedTitles, changedFlags, changedFlags2)

    /**
     * Variant 3 is the only constructor without a modifier, and the only one whose stored value
     * can pass the function cast in the else branch of invoke.
     */
    constructor(targetPlatform: TargetPlatform, title: String?, subtitle: String?, upcomingEpisodeDescription: String, autoplayEnabled: Boolean, onShowCreditsClick: () -> Unit, onOpenRecommendedTitles: (String) -> Unit, onClose: () -> Unit, changedFlags: Int, changedFlags2: Int) :
        this(3, onClose, targetPlatform, title, subtitle, upcomingEpisodeDescription, autoplayEnabled, onShowCreditsClick, onOpenRecommendedTitles, changedFlags, changedFlags2)

    /**
     * The suppression is needed because extra is cast to () -> Unit in the layout branch. Since
     * generics are erased, only the Function0 type is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (this.variant) {
            // In every branch, the force bit goes only into the first flag word, e.g. changedFlags
            // 0b110 becomes 0b111 while changedFlags2 passes through unchanged. This makes each
            // composable recompose whether or not its inputs changed.
            0 -> UpcomingEpisodeRecommendationFooter(
                updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), composer,
                this.extra as Modifier, this.title, this.subtitle, this.upcomingEpisodeDescription,
                this.onShowCreditsClick, this.onOpenRecommendedTitles, this.targetPlatform, this.autoplayEnabled
            )

            1 -> UpcomingEpisodeRecommendationFooterLayout(
                updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), composer,
                this.extra as Modifier, this.title, this.subtitle, this.upcomingEpisodeDescription,
                this.onShowCreditsClick, this.onOpenRecommendedTitles, this.targetPlatform, this.autoplayEnabled
            )

            2 -> UpcomingEpisodeRecommendationFooterContent(
                updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), composer,
                this.extra as Modifier, this.title, this.subtitle, this.upcomingEpisodeDescription,
                this.onShowCreditsClick, this.onOpenRecommendedTitles, this.targetPlatform, this.autoplayEnabled
            )

            else -> UpcomingEpisodeLayout(
                this.targetPlatform, this.title, this.subtitle, this.upcomingEpisodeDescription,
                this.autoplayEnabled, this.onShowCreditsClick, this.onOpenRecommendedTitles,
                this.extra as () -> Unit, composer, updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2)
            )
        }
    }
}
