/*
 * Focuses the date-strip row whose date equals the given date, once the recycler it listens to has
 * a non-zero size.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import se.tv4.tv4play.ui.common.widgets.view.focusView

class WaitForLayoutListener(private val recyclerView: RecyclerView, private val activity: TvChannelTableauActivity, private val date: Date) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        with(recyclerView) {
            // Passes with zero size leave the listener registered. The first sized pass removes
            // it, so the focusing runs once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this@WaitForLayoutListener)
            } else {
                return
            }

            activity.apply {
                val index =
                    datesAdapter.currentList.indexOfFirst { it.date == date }

                binding.datesSelectorRecycler.findViewHolderForAdapterPosition(index)?.itemView?.focusView()
            }
        }
    }

}
