package se.tv4.tv4play.ui.common.widgets.cards

import java.util.Calendar

/**
 * A [CalendarSupplier] returns the [calendar] that was supplied when the
 * instance was created.
 */
class CalendarSupplier(
    private val calendar: Calendar,
    private val type: Int
) : () -> Calendar {

    /**
     * Invokes the supplier.
     * @return The same [calendar] instance
     */
    override fun invoke(): Calendar = when (type) {
        // Every type returns the same instance given at construction, so callers share one
        // Calendar and see each other's changes.
        0 -> calendar
        else -> calendar
    }
}
