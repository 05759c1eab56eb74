/*
 * Handles focus changes on one tableau row. On any change it stores the row's position as the
 * adapter's selection and marks the background selected. On gaining focus, it forwards the row to
 * adapter.onViewFocused, but only when the programme has a start time. The progress indicator and
 * its track then switch between the view holder's focused and unfocused colours.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.View
import se.tv4.tv4play.ui.tv.channels.TvChannelTableauAdapter.TvChannelTableauListItem

class TableauItemFocusListener(
    private val adapter: TvChannelTableauAdapter,
    private val viewHolder: TvChannelTableauAdapter.ChannelTableauItemViewHolder,
    private val item: TvChannelTableauListItem.TableauItem,
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        with(adapter) {
            selectedPosition = viewHolder.bindingAdapterPosition

            viewHolder.binding.apply {
                backgroundView.isSelected = true
                progressIndicator.apply {
                    if (hasFocus) {
                        val epgItem = item.epgItem

                        epgItem.start?.time?.let {
                            adapter.onViewFocused(view, it, epgItem, viewHolder.bindingAdapterPosition)
                        }
                        setIndicatorColor(viewHolder.focusedIndicatorColor.value)
                        trackColor = viewHolder.focusedTrackColor.value
                    } else {
                        setIndicatorColor(viewHolder.unfocusedIndicatorColor.value)
                        trackColor = viewHolder.unfocusedTrackColor.value
                    }
                }
            }
        }
    }

}
