/*
 * Shows one clip list through a LIST-mode TV4ClipAdapter and binds a TV4MultipleListClipsListItem
 * into it. Card size, focus callback and panel metadata are forwarded to the adapter. bindClips
 * hides the view when the list id differs from the last one bound. It shows the view again once
 * the adapter has committed the new items, then runs the optional scroll callback.
 */
package se.tv4.tv4play.ui.tv.lists.clip

import android.content.Context
import android.util.AttributeSet
import android.view.View

import kotlin.jvm.JvmOverloads

import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard.TV4FullDescriptionCardSize
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem

class TV4ClipListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    TV4BasicListView(context, attrs, defStyle) {
    private val clipAdapter = TV4ClipAdapter(useWaterMarkOnSelectedItem, TV4ClipAdapter.Companion.ListType.LIST)
    /**
     * Id of the last bound clip list, used to tell a new list apart from a refresh of the same
     * one.
     */
    private var currentClipId: String? = null

    init {
        adapter = clipAdapter
        allowedDpadMoveViewIds = listOf(
                R.id.item_card_container,
                R.id.tv_viewall_card_container
            )
    }

    /**
     * Takes effect only for rows created afterwards, since card size is fixed in
     * onCreateViewHolder.
     */
    fun setCardSizeOverride(cardSizeOverride: TV4FullDescriptionCardSize?) {
        clipAdapter.cardSizeOverride = cardSizeOverride
    }

    fun setOnItemFocus(action: ((Int) -> Unit)? = null) {
        clipAdapter.onItemFocus = action
    }

    fun setPanelMetaData(data: PanelMetaData?) {
        // Only a changed value triggers rebinding all rows, the same as in the grid view.
        if (clipAdapter.panelMetaData != data) {
            clipAdapter.panelMetaData = data
            clipAdapter.notifyItemRangeChanged(0, clipAdapter.itemCount)
        }
    }

    fun bindClips(clipsItem: TV4MultipleListItem.TV4MultipleListClipsListItem<TV4ClipListItem>, scrollToTop: (() -> Unit)?) {
        currentItem = clipsItem

        if (currentClipId != clipsItem.id) {
            // Hide the view while a different clip list is being bound
            visibility = View.GONE
        }
        currentClipId = clipsItem.id
        // The commit callback runs after the diff is applied, so the view reappears and scrolls
        // only once the new items are in place. For the same list id the view stays visible
        // throughout.
        clipAdapter.submitList(clipsItem.items) {
            visibility = View.VISIBLE
            scrollToTop?.invoke()
        }
    }
}
