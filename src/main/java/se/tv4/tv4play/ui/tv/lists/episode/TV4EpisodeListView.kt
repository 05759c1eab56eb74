/*
 * Episode list built on TV4BasicListView that owns a TV4EpisodeAdapter and forwards click and
 * load-more callbacks to it. Visible impressions go to impressionCallback on every scroll, and
 * also from CheckImpressionsAfterLayoutListener after layout. While impressionCallback is null,
 * nothing is reported.
 */
package se.tv4.tv4play.ui.tv.lists.episode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.tracking.visibleImpressions
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem

class TV4EpisodeListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : TV4BasicListView(context, attributeSet, defStyleAttr) {

    val episodeAdapter = TV4EpisodeAdapter(TV4EpisodeAdapter.diffCallback)
    /**
     * Null until the owner sets it, so scrolls before that report nothing.
     */
    var impressionCallback: ((List<ImpressionEvent>) -> Unit)? = null

    init {
        setAdapter(episodeAdapter)

        // Report the impressions of the visible items on every scroll
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val impressions = this@TV4EpisodeListView.visibleImpressions
                impressionCallback?.invoke(impressions)
            }
        })
        allowedDpadMoveViewIds = listOf(R.id.nav_episode, R.id.button, R.id.more_info_btn)
    }

    /**
     * Returns null when there is no layout manager or the first episode's row is not currently
     * laid out, for example when it is scrolled off screen.
     */
    fun getNextViewFocus(): View? = layoutManager?.findViewByPosition(episodeAdapter.firstEpisodeIndex)

    fun setOnItemClicked(callback: ((TV4EpisodeListItem) -> Unit)?) {
        episodeAdapter.onItemClick = callback
    }

    /**
     * The load-more focus callback is stored as the adapter's onRetry.
     */
    fun setOnLoadMorePositionFocused(callback: (() -> Unit)?) {
        episodeAdapter.onRetry = callback
    }
}
