/*
 * Moves focus once, after the category grid's next layout, to the item whose adapter position the
 * view model saved.
 */
package se.tv4.tv4play.ui.tv.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryGridFragmentOnNextLayoutListener(
    private val fragment: CategoryGridFragment,
    private val recyclerView: RecyclerView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // remove listener to avoid it triggering this method multiple times
        view.removeOnLayoutChangeListener(/* listener = */ this)
        val selectedPageId = fragment.discoverViewModel.selectedPageId
        // If no position is saved, or that holder is not laid out (for example, scrolled off
        // screen), focus falls back to the whole RecyclerView.
        val target = selectedPageId?.let {
            recyclerView.findViewHolderForAdapterPosition(it)?.itemView
        } ?: recyclerView

        target.requestFocus()
        return
    }
}
