package ui.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.ui.StreamRestrictionMessage
import se.tv4.tv4play.ui.common.player.endscreen.EpisodeMetadataLabel
import se.tv4.tv4play.ui.common.player.endscreen.MetadataText
import se.tv4.tv4play.ui.common.widgets.image.ProxyImagePlaceholder

/**
 * Restart lambda that invokes one of the following composables again with the captured arguments:
 * - Image placeholder
 * - Stream restriction message
 * - Episode metadata label
 * - Metadata text
 */
class ComposeContentLambda(
    val modifier: Modifier,
    val text: String,
    val changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes text first and fixes kind at 1, so this constructor always restarts the stream
     * restriction message.
     */
    constructor(text: String, modifier: Modifier, changed: Int) : this(modifier, text, changed, 1)

    /**
     * The flags argument is unused; each branch passes the captured changed flags with their
     * lowest bit set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // kind selects which composable is restarted
        when (kind) {
            0 -> ProxyImagePlaceholder(updateChangedFlags(changed or 1), composer, modifier, text)
            1 -> StreamRestrictionMessage(updateChangedFlags(changed or 1), composer, modifier, text)
            // Any kind other than 0, 1 or 2 falls through to MetadataText.
            2 -> EpisodeMetadataLabel(updateChangedFlags(changed or 1), composer, modifier, text)
            else -> MetadataText(updateChangedFlags(changed or 1), composer, modifier, text)
        }
    }
}
