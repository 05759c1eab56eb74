package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.Composer

/**
 * Content lambda that shows the channel selector from the activity.
 */
class PlayerContentComposable2(private val activity: TvPlayerActivity,
                               private val close: () -> Unit,
                               private val changed: Int
) : (Composer?, Int) -> Unit {

    // The flags captured when the group was created are used, not the ones passed here.
    override fun invoke(composer: Composer?, flags: Int) {
        // Bit 0 is set on the captured flags before they are passed on.
        activity.showChannelSelector(
            close,
            composer,
            changed or 0b1
        )
    }
}
