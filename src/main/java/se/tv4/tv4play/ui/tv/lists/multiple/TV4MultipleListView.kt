/*
 * Shows rows of content in a vertical RecyclerView for dpad navigation, where a row usually holds
 * a nested TV4BasicListView. setItems creates the adapter on first use and submits rows while the
 * MultiListUpdateCoordinator holds one open batch, which the submit callback closes. The scroll
 * listener reports no impressions while that batch is open. The adapter's focus callback records
 * each row's focused child position, and focusSearch reads it back so up and down moves land on
 * the child last focused in the target row. Key events may be throttled per key action, depending
 * on the styled dpad scroll speed.
 */
package se.tv4.tv4play.ui.tv.lists.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.recyclerview.childViewHolders
import se.tv4.tv4play.ui.common.widgets.view.focusView
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView.DpadScrollSpeed.NORMAL
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView.DpadScrollSpeed.SLOW
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView.DpadScrollSpeed.SYSTEM_DEFAULT
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4playtab.R

class TV4MultipleListView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) :
    RecyclerView(context, attributeSet, defStyleAttr) {

    /**
     * Callback invoked when an item receives focus.
     * The parameters are the focused item, its position in this list and its position within the nested list.
     */
    var onItemFocus: ((focusedItem: TV4MultipleListItem, focusedItemPosition: Int, focusedChildPosition: Int) -> Unit)? = null
    /**
     * Fed both by the scroll listener and by the adapter's impression callback set up in setItems.
     */
    var impressionCallback: ((List<ImpressionEvent>) -> Unit)? = null

    // Position last reported as selected by the adapter
    var selectedPosition = 0
        /**
         * Assigned only in the adapter focus callback built in setItems.
         */
        private set

    /**
     * saves the focused positions within this list
     */
    private val savedPositions = hashMapOf<String, Int>()

    /**
     * Card sizes stay -1 unless the styled attributes supply them, and they are handed to the
     * adapter when it is created.
     */
    private var cardHeight = UNSET_VALUE
    private var cardWidth = UNSET_VALUE
    private var horizontalSpacing = UNSET_VALUE
    private var verticalSpacing = UNSET_VALUE
    private var snapToCenter = false

    private var dpadScrollSpeed = SYSTEM_DEFAULT
    private val throttleMillisecondsSpeed
        get() = dpadScrollSpeed.throttleMillisecondsSpeed

    // Last dispatch time per key action, used to throttle key events
    private val lastKeyEventTimes = HashMap<Int, Long>()

    private val snapToCenterScrollInterpolator = FastStartInterpolator()

    /**
     * The default returns null, so focusSearch goes on with its own logic; any non-null result is
     * returned as the next focus.
     */
    var onInterceptFocusSearch: (View, Int, View?, Boolean) -> View? =
        { _, _, _, _ -> null }

    init {
        cardHeight = UNSET_VALUE
        setLayoutManager(LinearLayoutManager(context, VERTICAL, false))
        itemAnimator = null
        // The finally block recycles the TypedArray even when an unsupported scroll speed throws.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.TV4MultipleListView, 0, 0).apply {
            try {
                cardWidth = getDimensionPixelSize(R.styleable.TV4MultipleListView_cardWidth, UNSET_VALUE)
                cardHeight = getDimensionPixelSize(R.styleable.TV4MultipleListView_cardHeight, UNSET_VALUE)
                verticalSpacing = getDimensionPixelSize(R.styleable.TV4MultipleListView_verticalSpacing, 0)
                horizontalSpacing = getDimensionPixelSize(R.styleable.TV4MultipleListView_horizontalSpacing, 0)
                // Any value other than 0, 1 or 2 throws IllegalStateException during construction.
                dpadScrollSpeed = when (getInt(R.styleable.TV4MultipleListView_dpadScrollSpeed, 0)) {
                    0 -> SYSTEM_DEFAULT
                    1 -> NORMAL
                    2 -> SLOW
                    else -> error("Unsupported dpad scroll speed")
                }
                snapToCenter = getBoolean(R.styleable.TV4MultipleListView_snapToCenter, false)
            } finally {
                recycle()
            }
        }
        // Runs after the attributes are read, so the decoration gets the styled spacing rather
        // than the -1 defaults.
        addItemDecoration(TV4MultipleListDecoration(horizontalSpacing, verticalSpacing))
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skip impressions while a list update is pending
                if (updateCoordinator.pendingCount > 0) return

                // A provider that returns null has nothing to report and is skipped.
                childViewHolders
                    .filterIsInstance<ImpressionProvider>()
                    .forEach { source ->
                        val impressions = source.getImpressions()
                        if (impressions != null) {
                            impressionCallback?.invoke(impressions)
                        }
                    }
            }
        })
        if (snapToCenter)
            LinearSnapHelper().attachToRecyclerView(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return when (dpadScrollSpeed) {
            SYSTEM_DEFAULT -> {
                super.dispatchKeyEvent(event)
            }

            else -> {
                // Timestamps are kept per action (down or up), not per key code, so different keys
                // share one throttle window. If the speed's throttle were 150 ms, a down at 1000
                // is dispatched, one at 1100 is consumed without updating the stored time, and one
                // at 1160 is dispatched and becomes the new reference.
                var eventThrottled = false

                // A null event is never throttled.
                if (event != null) {
                    val eventTime = System.currentTimeMillis()

                    if (lastKeyEventTimes.containsKey(event.action)) {
                        if (eventTime - lastKeyEventTimes[event.action]!! < throttleMillisecondsSpeed) {
                            eventThrottled = true
                        } else {
                            lastKeyEventTimes[event.action] = eventTime
                        }
                    } else {
                        lastKeyEventTimes[event.action] = eventTime
                    }
                }

                if (!eventThrottled) {
                    super.dispatchKeyEvent(event)
                } else {
                    // Key event was throttled, parent classes should not receive this event
                    true
                }
            }
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val defaultNextFocus = super.focusSearch(focused, direction)
        val directionIsUpOrDown = direction == FOCUS_DOWN || direction == FOCUS_UP
        // True when super returned the focused view itself, meaning it found no other candidate.
        val didStartFocusSearch = focused == defaultNextFocus
        focused?.also {
            onInterceptFocusSearch.invoke(focused, direction, defaultNextFocus, didStartFocusSearch)?.also {
                return it
            }
        }
        // If we are going up or down we should look at the previous focused parent
        if (focused == null || !directionIsUpOrDown) {
            // Falls back to this list itself when super finds nothing.
            return defaultNextFocus ?: this
        }

        // Here we know we are going up or down
        val nestedRecycler = (defaultNextFocus?.findParentListView() ?: (defaultNextFocus as? ViewGroup)?.getChildAt(0) as? TV4BasicListView)
        // The nested row is found either as an ancestor of the default target or as that target's
        // first child. Its saved child position defaults to 0, and when that child is not laid
        // out, findViewByPosition gives null and the default target is used.
        return nestedRecycler?.currentItem?.let {
            // Same key format as in setItems; for type id "a" in row 3 the key is "a_3", and a
            // null type gives "null_3".
            val mapKey = "${it.type?.id}_${nestedRecycler.listParentPosition}"
            val savedFocusedPosition = savedPositions[mapKey] ?: 0
            nestedRecycler.layoutManager?.findViewByPosition(savedFocusedPosition)
        } ?: defaultNextFocus ?: this
    }

    override fun smoothScrollBy(velocityX: Int, velocityY: Int) {
        if (snapToCenter)
            // With snapping on, the fast-start interpolator drives the scroll; otherwise null
            // selects RecyclerView's default.
            smoothScrollBy(velocityX, velocityY, snapToCenterScrollInterpolator)
        else
            smoothScrollBy(velocityX, velocityY, null)
    }

    fun focusItemAt(parentPosition: Int?, childPosition: Int?) {
        // A null position becomes NO_POSITION, which finds no holder, so focus falls back to this
        // list.
        val focusableView = findViewHolderForAdapterPosition(parentPosition ?: NO_POSITION)?.itemView?.let { nestedRecyclerOrView ->

            (nestedRecyclerOrView as? RecyclerView
                ?: (nestedRecyclerOrView as? ViewGroup)?.getChildAt(0) as? TV4BasicListView)?.let {
                val childViewHolder = it.findViewHolderForAdapterPosition(childPosition ?: NO_POSITION)
                childViewHolder?.itemView
            }
        }

        if (focusableView != null) {
            focusableView.focusView()
        } else {
            focusView()
        }
    }

    /**
     * Throws when the adapter is unset or of another type, so use it only after setItems.
     */
    val multipleListAdapter: TV4MultipleListAdapter
        get() = adapter as TV4MultipleListAdapter

    /**
     * Initialized after the init block; the scroll listener reads it only on a scroll, which
     * happens after construction.
     */
    private val updateCoordinator = MultiListUpdateCoordinator()

    /**
     * Reads null and ignores writes until setItems has created the adapter.
     */
    var trackingPageName: String?
        get() = (adapter as? TV4MultipleListAdapter)?.panelTitle
        set(value) {
            (adapter as? TV4MultipleListAdapter)?.panelTitle = value
        }

    fun setItems(items: List<TV4MultipleListItem>, resetFocus: Boolean) {
        // The adapter is created only once, so card sizes and callbacks are fixed at the first
        // call.
        if (adapter == null) {
            adapter = TV4MultipleListAdapter(cardWidth, cardHeight,
                { item, parentPosition, childPosition ->
                    savedPositions["${item.type?.id}_$parentPosition"] = childPosition
                    selectedPosition = parentPosition
                    onItemFocus?.invoke(item, parentPosition, childPosition)
                },
                { impressionCallback?.invoke(it) },
                updateCoordinator)
        }

        // Cleared positions make every row restore focus to child 0.
        if (resetFocus) {
            savedPositions.clear()
        }

        // Drops actions still queued from an earlier submission and opens exactly one batch
        // whatever the previous count. The commit callback's endBatch then brings the count to
        // zero and runs the actions queued in the meantime.
        updateCoordinator.pendingActions.clear()
        updateCoordinator.pendingCount = 1
        this.multipleListAdapter.submitList(items) {
            updateCoordinator.endBatch()
        }
    }

    companion object {
        private const val UNSET_VALUE = -1

        /**
         * Walks up the parent chain until it meets a TV4BasicListView, or returns null once a
         * parent is not a View; tailrec keeps deep hierarchies from growing the stack.
         */
        private tailrec fun View.findParentListView(): TV4BasicListView? =
            if (parent is View) {
                if (parent is TV4BasicListView) {
                    parent as TV4BasicListView
                } else {
                    (parent as View).findParentListView()
                }
            } else {
                null
            }
    }
}
