package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import se.tv4.tv4play.domain.model.content.sport.SportEvent

/**
 * With [typeId] 0 it receives the clicked view; otherwise it receives the focus state
 * and reports the focused position and event.
 */
class SportEventToggleListener(
    val holder: SportEventsPanelAdapter.SportEventViewHolder,
    val sportEvent: SportEvent,
    val typeId: Int
) : (Any?) -> Unit {
    /**
     * With typeId 0 the argument must be a View, otherwise a Boolean; the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (typeId) {
            0 -> {
                p1 as View
                holder.run {
                    onClicked.invoke(sportEvent)
                }
            }

            else -> {
                val hasFocus = p1 as Boolean
                if (hasFocus) {
                    // The position is reported before the event, the reverse of
                    // ProgramAssetMenuListener's focus order.
                    holder.onViewHolderFocused.invoke(holder.bindingAdapterPosition)
                    holder.onSportEventFocused.invoke(sportEvent)
                }
            }
        }
    }
}
