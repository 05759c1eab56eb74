/*
 * Handles tableau state updates, choosing its work from kind. Kind 0 shows the progress bar while
 * loading. Kind 1 turns the channel's programmes into adapter rows with day headers, picks the
 * initial position at the programme playing now, submits the list, sets focusLocked and hides the
 * progress bar. Any other kind scrolls the tableau to a date and hands the dates selector to a
 * layout listener.
 */
package se.tv4.tv4play.ui.tv.channels

import androidx.recyclerview.widget.LinearLayoutManager
import se.tv4.tv4play.domain.model.content.channel.isOnAir
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.channels.ChannelTableauPageLoadingState
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.channels.TvChannelTableauAdapter.TvChannelTableauListItem
import java.util.Calendar
import java.util.Date

class TableauStateCallback(
    private val activity: TvChannelTableauActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // handlePageLoadingState
                val state = p1 as ChannelTableauPageLoadingState
                when (state.state) {
                    ChannelTableauPageLoadingState.Companion.LoadingState.LOADING -> {
                        activity.binding.progressBar.show()
                    }
                    // IDLE leaves the bar untouched; it is hidden only after a list is submitted.
                    ChannelTableauPageLoadingState.Companion.LoadingState.IDLE -> { /* stay as is */ }
                }
            }

            1 -> { // handleChannelTableauState
                val state = p1 as TvChannelsTableauViewModel.TableauListState
                // A null epgItems skips the list update, but the channel logo below is still
                // loaded.
                state.epgItems?.let { items ->
                    val list = mutableListOf<TvChannelTableauListItem>()

                    if (items.isEmpty()) {
                        // An empty programme list becomes a single placeholder row, so the
                        // submitted list is never empty.
                        list.add(TvChannelTableauListItem.EmptyTableauItem.instance)
                    } else {
                        // The first item always gets a header when it has a start; if it has none,
                        // lastDay stays null and the first dated item gets the header.
                        var lastDay: Calendar? = items.first().start?.also {
                            list.add(TvChannelTableauListItem.DayHeaderItem(it.time))
                        }

                        // Items without a start are dropped entirely: they get neither a header
                        // nor a row.
                        items.forEach { item ->
                            val start = item.start ?: return@forEach
                            // A new day header is added only when the day differs and the
                            // start is later than the last header, so items out of order never add
                            // a header twice.
                            val prev = lastDay
                            // Example: items at 10:00 and 22:00 on one day, then 01:00 the next
                            // day, give header, item, item, header, item.
                            if (prev == null || (start.after(prev) &&
                                    (start.get(Calendar.YEAR) != prev.get(Calendar.YEAR) ||
                                        start.get(Calendar.DAY_OF_YEAR) != prev.get(Calendar.DAY_OF_YEAR)))
                            ) {
                                lastDay = start
                                list.add(TvChannelTableauListItem.DayHeaderItem(start.time))
                            }
                            list.add(TvChannelTableauListItem.TableauItem(item, item.isOnAir))
                        }
                    }

                    // The initial position is the first row playing now; with none on air, -1
                    // falls back to 0, which may be a header row.
                    activity.pendingPosition = list.indexOfFirst {
                        it is TvChannelTableauListItem.TableauItem && it.isPlayingNow
                    }.takeIf { it != -1 } ?: 0

                    activity.channelTableauAdapter.submitList(list)
                    activity.focusLocked = true
                    activity.binding.progressBar.hide()
                }

                ImageRender.loadImage(
                    activity.binding.root.context,
                    activity.binding.channelLogo,
                    state.channel?.logo?.url,
                    true,
                )
            }

            else -> { // scroll the tableau to the selected date
                val date = p1 as Date

                // Headers are matched by day of year only; with no match the position is -1.
                val tableauItemPosition =
                    activity.channelTableauAdapter.currentList.indexOfFirst { item ->
                        item is TvChannelTableauListItem.DayHeaderItem &&
                            DateTimeUtils.toCalendar(item.date).get(Calendar.DAY_OF_YEAR) ==
                            DateTimeUtils.toCalendar(date).get(Calendar.DAY_OF_YEAR)
                    }
                (activity.binding.channelsRecycler.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(tableauItemPosition, 100)

                // Clearing this makes the next right move from the dates go to the row at
                // channelScrollIndex instead of an old view.
                activity.placeholderView = null
                activity.binding.datesSelectorRecycler.apply {
                    // The date goes to WaitForLayoutListener, which is registered as a global
                    // layout listener and so runs on a later layout pass.
                    viewTreeObserver.addOnGlobalLayoutListener(
                        WaitForLayoutListener(this, activity, date),
                    )
                }
            }
        }
    }
}
