package se.tv4.tv4play.ui.tv.lists.multiple

/**
 * Every kind value, including unknown ones, just ends one batch on the adapter's coordinator.
 */
class ListUpdateAction(val adapter: TV4MultipleListAdapter, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> adapter.updateCoordinator.endBatch()
            1 -> adapter.updateCoordinator.endBatch()
            2 -> adapter.updateCoordinator.endBatch()
            3 -> adapter.updateCoordinator.endBatch()
            4 -> adapter.updateCoordinator.endBatch()
            5 -> adapter.updateCoordinator.endBatch()
            6 -> adapter.updateCoordinator.endBatch()
            7 -> adapter.updateCoordinator.endBatch()
            else -> adapter.updateCoordinator.endBatch()
        }
    }
}
