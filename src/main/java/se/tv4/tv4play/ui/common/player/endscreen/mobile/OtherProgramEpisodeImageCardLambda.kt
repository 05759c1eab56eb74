/*
 * Keeps the arguments of the other-program episode image card, so that Compose can call the card
 * again with identical inputs when it restarts that composable.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

@Suppress("INVISIBLE_MEMBER")
/* synthetic lambda */ class OtherProgramEpisodeImageCardLambda(val modifier: Modifier, val title: String?, val subtitle: String?, val description: String?, val items: List<*>?, val progressPercent: Int?, val imageUrl: String?, val durationMinutes: Int?, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The stored flags get their lowest bit set, so the restarted card recomposes even when
        // its arguments compare equal.
        OtherProgramEpisodeImageCard(
            this.modifier, this.title, this.subtitle, this.description, this.items,
            this.progressPercent, this.imageUrl, this.durationMinutes, composer, updateChangedFlags(this.changedFlags or 1)
        )
    }
}
