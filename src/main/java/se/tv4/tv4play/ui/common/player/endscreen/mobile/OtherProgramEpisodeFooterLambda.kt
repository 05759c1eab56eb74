/*
 * Holds every argument of three closely related other-program tile composables, so that Compose
 * can re-run one of them with the same values during recomposition. The three public constructors
 * take the same parameters and differ only in their order, which is what picks the variant. All of
 * them feed one private constructor that stores the values in fixed, typed fields. invoke then
 * passes those fields to the composable chosen by variant, in that composable's own parameter
 * order, with the flag words and Composer first.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform

/**
 * Restart lambda for the other-program footer composables; [variant] selects which one is recomposed.
 */
@Suppress("INVISIBLE_MEMBER")
/* synthetic lambda */ class OtherProgramEpisodeFooterLambda private constructor(
    val variant: Int,
    val modifier: Modifier,
    val targetPlatform: TargetPlatform,
    val heading: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val items: List<*>?,
    val progressPercent: Int?,
    val imageUrl: String?,
    val durationMinutes: Int?,
    val onOpenRecommendedTitles: () -> Unit,
    val onPlayNextEpisode: (String) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Variant 1 differs from the variant 0 constructor only in that onOpenRecommendedTitles comes
     * before onPlayNextEpisode. Because those two parameters have different function types, the
     * overloads do not clash.
     */
    constructor(modifier: Modifier, targetPlatform: TargetPlatform, heading: String?, title: String?, subtitle: String?, description: String?, items: List<*>?, progressPercent: Int?, imageUrl: String?, durationMinutes: Int?, onOpenRecommendedTitles: () -> Unit, onPlayNextEpisode: (String) -> Unit, changedFlags: Int, changedFlags2: Int) :
        this(1, modifier, targetPlatform, heading, title, subtitle, description, items, progressPercent, imageUrl, durationMinutes, onOpenRecommendedTitles, onPlayNextEpisode, changedFlags, changedFlags2)

    /**
     * Variant 0 takes onPlayNextEpisode before onOpenRecommendedTitles but stores them in the same
     * fields as the other constructors, so invoke sees no difference in the callbacks.
     */
    constructor(modifier: Modifier, targetPlatform: TargetPlatform, heading: String?, title: String?, subtitle: String?, description: String?, items: List<*>?, progressPercent: Int?, imageUrl: String?, durationMinutes: Int?, onPlayNextEpisode: (String) -> Unit, onOpenRecommendedTitles: () -> Unit, changedFlags: Int, changedFlags2: Int) :
        this(0, modifier, targetPlatform, heading, title, subtitle, description, items, progressPercent, imageUrl, durationMinutes, onOpenRecommendedTitles, onPlayNextEpisode, changedFlags, changedFlags2)

    /**
     * Variant 2 is selected by putting targetPlatform ahead of modifier.
     */
    constructor(targetPlatform: TargetPlatform, modifier: Modifier, heading: String?, title: String?, subtitle: String?, description: String?, items: List<*>?, progressPercent: Int?, imageUrl: String?, durationMinutes: Int?, onOpenRecommendedTitles: () -> Unit, onPlayNextEpisode: (String) -> Unit, changedFlags: Int, changedFlags2: Int) :
        this(2, modifier, targetPlatform, heading, title, subtitle, description, items, progressPercent, imageUrl, durationMinutes, onOpenRecommendedTitles, onPlayNextEpisode, changedFlags, changedFlags2)

    override fun invoke(composer: Composer, force: Int) {
        when (this.variant) {
            // Only the first flag word gets the force bit ORed in, because the lowest bit of that
            // word is the one that forces recomposition. changedFlags2 carries state for the later
            // parameters and is passed through unchanged. Any variant other than 0 or 1 falls
            // through to the content composable.
            0 -> OtherProgramTile(
                updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), composer,
                this.modifier, this.progressPercent, this.durationMinutes, this.heading, this.title, this.subtitle,
                this.description, this.imageUrl, this.items, this.onOpenRecommendedTitles, this.onPlayNextEpisode,
                this.targetPlatform
            )

            1 -> OtherProgramTileLayout(
                updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), composer,
                this.modifier, this.progressPercent, this.durationMinutes, this.heading, this.title, this.subtitle,
                this.description, this.imageUrl, this.items, this.onOpenRecommendedTitles, this.onPlayNextEpisode,
                this.targetPlatform
            )

            else -> OtherProgramTileContent(
                updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), composer,
                this.modifier, this.progressPercent, this.durationMinutes, this.heading, this.title, this.subtitle,
                this.description, this.imageUrl, this.items, this.onOpenRecommendedTitles, this.onPlayNextEpisode,
                this.targetPlatform
            )
        }
    }
}
