/*
 * Helpers for content page panels. One decides whether a paginated panel has enough items to show.
 * The others choose a single panel's image from orientation and device type and take its
 * background colour from that image.
 */
package se.tv4.tv4play.ui.mobile.page

import android.content.Context
import android.content.res.Configuration

import androidx.core.content.ContextCompat

import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4playtab.R

/**
 * Only the five listed panel types are checked; any other PaginatedPanel counts as having enough
 * items.
 */
fun hasEnoughItems(panel: PaginatedPanel): Boolean {
    val items = when (panel) {
        is ClipsPanel -> panel.content.items
        is ChannelPanel -> panel.content.items
        is EpisodesPanel -> panel.content.items
        is MediaPanel -> panel.content.items
        is SportEventsPanel -> panel.content.items
        else -> return true
    }

    // With fewer than 5 loaded items, the panel passes only if more pages exist and totalCount is
    // at least 5. For example, 3 items with hasMore true and totalCount 10 passes, but 3 items
    // with hasMore false fails.
    return !(
        items.size < 5 &&
            (!panel.content.pagination.hasMore || panel.content.pagination.totalCount < 5)
        )
}

fun SinglePanel.getBackgroundColor(context: Context): Int {
    val image = selectPanelImage(context)
    // Falls back to the toolbar_opaque colour when no image is chosen or the image has no colour.
    return image?.color ?: ContextCompat.getColor(context, R.color.toolbar_opaque)
}

fun SinglePanel.selectPanelImage(context: Context): ImageWithMeta? {
    // Landscape phones and all tablets use the 16x9 image, and portrait phones use the 2x3 one.
    return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || context.isTablet()) {
        images.image16x9
    } else {
        images.image2x3
    }
}
