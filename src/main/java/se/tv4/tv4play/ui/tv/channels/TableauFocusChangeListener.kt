package se.tv4.tv4play.ui.tv.channels

import android.view.View
import se.tv4.tv4play.ui.common.widgets.view.highlight

internal class TableauFocusChangeListener(
    private val activity: TvChannelTableauActivity,
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // Only care about gaining focus
        if (hasFocus) {
            // pendingPosition is an adapter position, so look up the view holder bound to it.
            activity.binding.channelsRecycler
                .findViewHolderForAdapterPosition(activity.pendingPosition ?: 0)
                ?.itemView
                ?.highlight()
        }
    }
}
