/*
 * Vertical `RecyclerView` that shows `SideContentItem` rows through its own `SideContentAdapter`
 * and lets a caller redirect focus movement. `focusSearch` first computes the default target, then
 * offers it to `onInterceptFocusSearch`, which may replace it.
 */
package se.tv4.tv4play.ui.tv.cdp.sidecontent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.R

class SideContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val adapter = SideContentAdapter(SideContentAdapter.diffCallback)

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        // No item animator, so changes to the list are not animated.
        itemAnimator = null
        addItemDecoration(SideContentDecoration(resources.getDimensionPixelSize(R.dimen.cdp_item_spacing)))
        setAdapter(adapter)
    }

    fun submitContentItems(contentItems: List<SideContentItem>) {
        adapter.submitList(contentItems)
    }
    
    /**
     * Receives the focused view, the direction, the default next view and whether that equals the
     * focused view; returning null keeps the default search.
     */
    var onInterceptFocusSearch: (View, Int, View?, Boolean) -> View? = { _, _, _, _ -> null }

    // Returns the view at the adapter's selected position and clears its selected state
    fun getNextViewFocus(): View? {
        // Null when the selected position has no laid-out view; the selected flag is cleared only
        // on a found view.
        val nextViewFocus = layoutManager?.findViewByPosition(adapter.selectedPosition).apply {
            this?.isSelected = false
        }
        return nextViewFocus
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // The callback may replace the next focus target before the default search result is used
        val nextFocus = super.focusSearch(focused, direction)
        // True when the default search stays on the same view, for example at the end of the list.
        val nextFocusIsCurrentFocus = focused == nextFocus
        focused?.let { focus ->
            val interceptedFocus = onInterceptFocusSearch(focus, direction, nextFocus, nextFocusIsCurrentFocus)
            if (interceptedFocus != null) return interceptedFocus
        }
        // Searches again, and if nothing is found keeps focus on the focused view, or on this list
        // when nothing was focused, so null is never returned.
        return super.focusSearch(focused, direction) ?: if (focused == null) this else focused
    }

}
