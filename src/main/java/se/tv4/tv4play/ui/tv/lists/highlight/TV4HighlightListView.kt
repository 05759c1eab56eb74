/*
 * Highlight row built on TV4BasicListView that is wired to a TV4HighlightAdapter at construction
 * and reports visible impressions through impressionCallback each time the list scrolls. It
 * exposes no click setters, because click handling comes from each item's own onClick and
 * onLongClick.
 */
package se.tv4.tv4play.ui.tv.lists.highlight

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.tracking.visibleImpressions
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView

class TV4HighlightListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : TV4BasicListView(context, attributeSet, defStyleAttr) {

    val highlightAdapter = TV4HighlightAdapter(TV4HighlightAdapter.diffCallback)
    /**
     * Null until the owner sets it, so scrolls before that report nothing.
     */
    var impressionCallback: ((List<ImpressionEvent>) -> Unit)? = null

    init {
        setAdapter(highlightAdapter)

        // Report the impressions of the visible items on every scroll
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val impressions = this@TV4HighlightListView.visibleImpressions
                impressionCallback?.invoke(impressions)
            }
        })
        // Dpad-move ids handed to the base list view, here the button and highlight navigation
        // ids.
        allowedDpadMoveViewIds = listOf(R.id.button, R.id.nav_highlight)
    }
}
