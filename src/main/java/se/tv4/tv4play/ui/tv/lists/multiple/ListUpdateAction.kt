/*
 * Closes one batch on the adapter's update coordinator when invoked; every kind value, 0 through 7
 * or any other, reaches the same endBatch call.
 */
package se.tv4.tv4play.ui.tv.lists.multiple

class ListUpdateAction(val adapter: TV4MultipleListAdapter, val kind: Int) : () -> Unit {
    /**
     * Each call lowers the pending count once, and the queued actions run when it reaches zero.
     */
    override fun invoke() {
        when (kind) {
            0 -> adapter.multiListUpdateCoordinator.endBatch()
            1 -> adapter.multiListUpdateCoordinator.endBatch()
            2 -> adapter.multiListUpdateCoordinator.endBatch()
            3 -> adapter.multiListUpdateCoordinator.endBatch()
            4 -> adapter.multiListUpdateCoordinator.endBatch()
            5 -> adapter.multiListUpdateCoordinator.endBatch()
            6 -> adapter.multiListUpdateCoordinator.endBatch()
            7 -> adapter.multiListUpdateCoordinator.endBatch()
            else -> adapter.multiListUpdateCoordinator.endBatch()
        }
    }
}
