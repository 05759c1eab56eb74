/*
 * Turns a stored set of values into a one-argument callback whose behaviour is fixed by an integer
 * kind chosen at construction. Kind 0 hands a position, a collection name and a message to the
 * CrashLogger passed to invoke. Every other kind treats its argument as a nested position inside a
 * multiple-list row. It then calls the selection listener held by the stored view holder with the
 * stored item, the stored outer position and that nested position. The holder and item fields are
 * typed Any so that one class can carry both shapes, and invoke casts them back according to kind.
 */
package se.tv4.tv4play.ui.tv.lists.multiple

import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem

/**
 * Kind 0 logs a message to a crash logger; the other kinds forward a nested
 * selection from a multiple-list view holder to its selection listener.
 */
class ItemClickDispatcher: (Any) -> Unit {
    /**
     * Holds the view holder for the selection kinds, but the collection name string for kind 0.
     */
    @JvmField val holder: Any
    /**
     * Holds the list item for the selection kinds, but the log message string for kind 0.
     */
    @JvmField val item: Any
    /**
     * Picks the branch in invoke: 0 logs, 1 to 9 each pick a specific holder type, and any other
     * value falls through to the tabs holder.
     */
    @JvmField val kind: Int
    /**
     * For kind 0 this is passed straight to logMessage; for the other kinds it is the outer row
     * position handed to the listener ahead of the nested one.
     */
    @JvmField val position: Int

    /**
     * Always produces kind 0, so the caller only supplies the logging values.
     */
    constructor(position: Int, collectionName: String, message: String) {
        this.kind = 0
        this.position = position
        this.holder = collectionName
        this.item = message
    }

    /**
     * The caller picks kind, and it must match the concrete holder and item classes, because
     * invoke casts both without checking and a mismatch throws ClassCastException.
     */
    constructor(holder: RecyclerView.ViewHolder, item: TV4MultipleListItem, position: Int, kind: Int) {
        this.kind = kind
        this.position = position
        this.holder = holder
        this.item = item
    }

    /**
     * The argument type depends on kind: a CrashLogger for kind 0, and a boxed Int nested position
     * for all other kinds.
     */
    override fun invoke(arg: Any) {
        when (this.kind) {
            0 -> {
                // logMessage takes the stored values in this order: position, then collection
                // name, then message.
                val crashLogger: CrashLogger = arg as CrashLogger
                val collectionName: String = this.holder as String
                val message: String = this.item as String
                crashLogger.logMessage(this.position, collectionName, message)
                return
            }
            1 -> {
                // Worked example: a dispatcher built with position 3 and invoked with 7 calls the
                // listener with the item, 3 and 7.
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleAssetGridViewHolder = this.holder as TV4MultipleListAdapter.MultipleAssetGridViewHolder
                val item: TV4MultipleListItem.TV4AssetGridItem<*> = this.item as TV4MultipleListItem.TV4AssetGridItem<*>
                // The listener is read from the holder when invoke runs, not when the dispatcher
                // is built, so a listener set or cleared later is the one used; a null listener
                // turns the click into a no-op.
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            2 -> {
                // Kinds 2 through 9 repeat the kind 1 steps exactly and differ only in the holder
                // and item classes they cast to.
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleClipGridViewHolder = this.holder as TV4MultipleListAdapter.MultipleClipGridViewHolder
                val item: TV4MultipleListItem.TV4MultipleListClipsGridItem<*> = this.item as TV4MultipleListItem.TV4MultipleListClipsGridItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            3 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleClipViewHolder = this.holder as TV4MultipleListAdapter.MultipleClipViewHolder
                val item: TV4MultipleListItem.TV4MultipleListClipsListItem<*> = this.item as TV4MultipleListItem.TV4MultipleListClipsListItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            4 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultiplePageGridViewHolder = this.holder as TV4MultipleListAdapter.MultiplePageGridViewHolder
                val item: TV4MultipleListItem.TV4MultipleListPagesGridItem<*> = this.item as TV4MultipleListItem.TV4MultipleListPagesGridItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            5 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultiplePageViewHolder = this.holder as TV4MultipleListAdapter.MultiplePageViewHolder
                val item: TV4MultipleListItem.TV4MultipleListPagesListItem = this.item as TV4MultipleListItem.TV4MultipleListPagesListItem
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            6 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleProgramGridViewHolder = this.holder as TV4MultipleListAdapter.MultipleProgramGridViewHolder
                val item: TV4MultipleListItem.TV4MultipleListProgramsGridItem<*> = this.item as TV4MultipleListItem.TV4MultipleListProgramsGridItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            7 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleProgramViewHolder = this.holder as TV4MultipleListAdapter.MultipleProgramViewHolder
                val item: TV4MultipleListItem.TV4MultipleListProgramsListItem = this.item as TV4MultipleListItem.TV4MultipleListProgramsListItem
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            8 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleSportEventGridViewHolder = this.holder as TV4MultipleListAdapter.MultipleSportEventGridViewHolder
                val item: TV4MultipleListItem.TV4MultipleListSportEventsGridItem<*> = this.item as TV4MultipleListItem.TV4MultipleListSportEventsGridItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            9 -> {
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleSportEventViewHolder = this.holder as TV4MultipleListAdapter.MultipleSportEventViewHolder
                val item: TV4MultipleListItem.TV4MultipleListSportEventsListItem<*> = this.item as TV4MultipleListItem.TV4MultipleListSportEventsListItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
            else -> {
                // Reached for every kind not matched above, including negative values and values
                // above 9.
                val nestedPosition: Int = arg as Int
                val holder: TV4MultipleListAdapter.MultipleTabsViewHolder = this.holder as TV4MultipleListAdapter.MultipleTabsViewHolder
                val item: TV4MultipleListItem.TV4MultipleListTabsListItem<*> = this.item as TV4MultipleListItem.TV4MultipleListTabsListItem<*>
                val listener = holder.itemSelectedListener
                if (listener != null) {
                    listener.invoke(item, this.position, nestedPosition)
                }
                return
            }
        }
    }
}
