package se.tv4.tv4play.ui.common.widgets.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.util.hideKeyboard

object ThresholdScrollListenerFactory {
    /**
     * Calls action when a scroll leaves no more than threshold items after the last visible one.
     */
    fun createScrollThresholdListener(threshold: Int, action: () -> Unit): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val itemCount = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                if (lastVisible != RecyclerView.NO_POSITION && itemCount - 1 - lastVisible <= threshold) {
                    action()
                }
            }
        }
}

/**
 * Hides the soft keyboard when the user starts dragging the list.
 */
fun RecyclerView.attachCloseKeyboardOnScroll() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard(recyclerView)
            }
        }
    })
}

/**
 * Positions from the first to the last visible item; empty when either end is unknown.
 */
fun LinearLayoutManager.getVisibleItemRange(): IntRange {
    val first = findFirstVisibleItemPosition()
    val last = findLastVisibleItemPosition()
    return if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) first..last else IntRange.EMPTY
}
