/*
 * Recentres each focused date view in the dates selector recycler; the date argument is not used.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.View
import java.util.Date

class DateFocusHandler(
    private val activity: TvChannelTableauActivity,
) : (View, Date) -> Unit {

    override fun invoke(view: View, date: Date) {
        activity.binding.datesSelectorRecycler.apply {
            TvChannelTableauActivity.centerViewInRecycler(view, activity.binding.datesSelectorRecycler)
        }
    }
}
