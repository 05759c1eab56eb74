/*
 * Resolves D-pad focus for the channel tableau screen, choosing its behaviour from kind. Kind 0
 * picks the next view when focus moves between the dates selector, the channel rows and the
 * program info buttons. Any other kind handles a tableau row gaining focus. Arguments arrive
 * untyped and are cast by position, so callers must pass them in the order each branch expects.
 * The focus search reads channelScrollIndex and placeholderView, which the row branch writes, so
 * it moves back to the row that was focused last.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.ui.common.channels.ChannelSelectedEpgContentFragment
import se.tv4.tv4playtab.R
import java.util.Date

class TableauFocusFinder(
    private val activity: TvChannelTableauActivity,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> { // onTableauFocusedViewRequested
                val tableauRecyclerView = activity.binding.channelsRecycler
                val datesSelectorRecyclerView = activity.binding.datesSelectorRecycler
                // p1 is the focused view, p2 a View.FOCUS_* direction and p3 the view the default
                // search would pick; a null p2 makes the Int cast throw.
                val focusedView = p1 as View?
                val direction = p2 as Int
                val nextView = p3 as View?

                fun Int.isLeftPressed(): Boolean = this == View.FOCUS_LEFT
                fun Int.isRightPressed(): Boolean = this == View.FOCUS_RIGHT

                return when {
                    direction.isLeftPressed() -> {
                        // Moving left out of the tableau, or out of one of its direct children,
                        // lands on the currently selected date rather than the nearest view.
                        if (focusedView == tableauRecyclerView ||
                            focusedView?.parent == tableauRecyclerView
                        ) {
                            datesSelectorRecyclerView
                                .findViewHolderForAdapterPosition(activity.datesAdapter.selectedPosition)
                                ?.itemView
                        } else if (focusedView == datesSelectorRecyclerView ||
                            focusedView?.parent == datesSelectorRecyclerView
                        ) {
                            // Returning the focused view keeps focus where it is, so pressing left
                            // inside the dates column has no effect.
                            focusedView
                        } else if (nextView is ConstraintLayout) {
                            // When the default target is a ConstraintLayout, focus goes to the row
                            // at channelScrollIndex instead; this is null if that row is not laid
                            // out.
                            tableauRecyclerView
                                .findViewHolderForAdapterPosition(activity.channelScrollIndex)
                                ?.itemView
                        } else {
                            null
                        }
                    }

                    direction.isRightPressed() -> {
                        if (focusedView == datesSelectorRecyclerView ||
                            focusedView?.parent == datesSelectorRecyclerView
                        ) {
                            // Moving right from the dates returns to the remembered row view if
                            // there is one, otherwise to the row at channelScrollIndex.
                            activity.placeholderView
                                ?: tableauRecyclerView
                                    .findViewHolderForAdapterPosition(activity.channelScrollIndex)
                                    ?.itemView
                        } else if (focusedView == tableauRecyclerView ||
                            focusedView?.parent == tableauRecyclerView
                        ) {
                            // The cast throws if program_info_fragment is missing or is another
                            // fragment type.
                            val epgSelector = (activity.supportFragmentManager
                                .findFragmentById(R.id.program_info_fragment)
                                    as ChannelSelectedEpgContentFragment)
                            // Prefers the play button and falls back to cdpButton when playback is
                            // disabled.
                            if (epgSelector.binding?.playButton?.isEnabled == true) {
                                epgSelector.binding?.playButton
                            } else {
                                epgSelector.binding?.cdpButton
                            }
                        } else if (focusedView is Button && nextView == null) {
                            // A button with nothing to its right keeps focus, so pressing right at
                            // that edge does nothing.
                            focusedView
                        } else {
                            null
                        }
                    }

                    else -> focusedView
                }
            }

            else -> { // tableau item focused
                // Row branch: p1 is the focused view, p2 its programme start date, p3 the EpgItem
                // and p4 its adapter position.
                val focusedView: View = p1 as View
                val date: Date = p2 as Date
                val epgItem: EpgItem = p3 as EpgItem
                val position: Int = p4 as Int

                activity.channelScrollIndex = position
                activity.binding.channelsRecycler.let { recycler ->
                    recycler.children.forEach { item ->
                        if (recycler.getChildAdapterPosition(item) != position) {
                            // Deselects every other attached row so only the focused one stays
                            // selected.
                            item.isSelected = false
                        }
                    }
                }
                activity.scrollToDate(date)
                TvChannelTableauActivity.centerViewInRecycler(focusedView, activity.binding.channelsRecycler)
                // Remembered so that a later right move from the dates returns to this row.
                activity.placeholderView = focusedView
                activity.showEpgInfo(epgItem)
                // Returns Unit because the invoke signature is typed Any?.
                return Unit
            }
        }
    }
}
