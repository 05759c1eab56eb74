package se.tv4.tv4play.ui.tv.lists.multiple

class MultiListUpdateCoordinator {
    val pendingActions = ArrayList<() -> Unit>()
    var pendingCount = 0

    /**
     * Runs the action now when no batch is open, else queues it for the batch's end.
     */
    fun doAfterUpdates(action: () -> Unit) {
        if (pendingCount > 0) pendingActions.add(action) else action()
    }

    fun beginBatch() {
        pendingCount++
    }

    /**
     * Runs queued actions only when the count reaches zero; extra endBatch calls are clamped back
     * to zero instead of going negative.
     */
    fun endBatch() {
        pendingCount--
        if (pendingCount <= 0) {
            pendingCount = 0
            // Copied before clearing so actions that queue new work land in a fresh list, not the
            // one being iterated.
            val actions = pendingActions.toList()
            pendingActions.clear()
            actions.forEach { it() }
        }
    }
}
