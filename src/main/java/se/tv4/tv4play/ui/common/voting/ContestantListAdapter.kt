/*
 * Shows poll contestants in a RecyclerView, with one row layout for active contestants and another
 * for eliminated ones. getItemViewType picks the layout from each item's runtime type.
 * onCreateViewHolder inflates that layout and applies the adapter-wide section count and stroke
 * colour. onBindViewHolder fills in the image and name, plus the vote count for active
 * contestants. Taps and focus changes on an active contestant's image leave through the
 * constructor callbacks, and a tap also passes along the poll id. Submitted lists are diffed with
 * the companion callback.
 */
package se.tv4.tv4play.ui.common.voting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import se.tv4.tv4play.domain.model.content.poll.Contestant
import se.tv4.tv4play.domain.model.menu.MenuItemType
import se.tv4.tv4play.ui.tv.player.voting.loadVotingImage
import se.tv4.tv4playtab.databinding.CellEliminationPollActiveContestantBinding
import se.tv4.tv4playtab.databinding.CellEliminationPollEliminatedContestantBinding

class ContestantListAdapter(
    private val pollId: String,
    private val onContestantSelected: (String, Contestant) -> Unit,
    private val onContestantFocused: ((View, Boolean) -> Unit)?,
) : ListAdapter<Contestant, RecyclerView.ViewHolder>(callback) {

    /**
     * This field and strokeColor are read only when a row is created, so set them before rows are
     * first laid out. Later changes reach only rows created afterwards.
     */
    var totalSections: Int = 0
    /**
     * A non-null value must be a string that Color.parseColor accepts, such as "#FF0000", or
     * creating an active row throws. The same colour is used for both the new and the previous
     * stroke.
     */
    var strokeColor: String? = null

    // View type 0 is an active contestant, 1 an eliminated one
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is ActiveContestant) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Active rows get the section count and, when strokeColor is set, the stroke
                // colours. Eliminated rows below get only the section count.
                val binding = CellEliminationPollActiveContestantBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ).apply {
                    pageProgressBar.setTotalSections(totalSections)
                    strokeColor?.let {
                        pageProgressBar.setStrokeNewColor(Color.parseColor(it))
                        pageProgressBar.setStrokePreviousColor(Color.parseColor(it))
                    }
                }
                ActiveContestantViewHolder(binding, onContestantSelected, onContestantFocused)
            }
            1 -> {
                val binding = CellEliminationPollEliminatedContestantBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ).apply {
                    pageProgressBar.setTotalSections(totalSections)
                }
                EliminatedContestantViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: ${MenuItemType.values()[viewType]}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActiveContestantViewHolder -> {
                // The cast holds because getItemViewType gives view type 0, and so this holder,
                // only to ActiveContestant items.
                val contestant = getItem(position) as ActiveContestant
                holder.bind(
                    pollId,
                    contestant
                )
            }
            is EliminatedContestantViewHolder -> holder.bind(getItem(position))
            else -> Unit
        }
    }

    internal class ActiveContestantViewHolder(
        private val binding: CellEliminationPollActiveContestantBinding,
        private val onContestantSelected: (String, Contestant) -> Unit,
        private val onContestantFocused: ((View, Boolean) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(pollId: String, contestant: ActiveContestant) {
            with(binding) {
                contestantImage.loadVotingImage(contestant.avatar)
                contestantName.text = contestant.name
                // numberOfVotes is passed to the bar as its previous-section count, out of the
                // totalSections set when the row was created.
                pageProgressBar.setPreviousSections(contestant.numberOfVotes)
                // Listeners are set again on every bind, so a recycled holder reports the
                // contestant it shows now and not an earlier one.
                contestantImageContainer.setOnClickListener {
                    onContestantSelected(pollId, contestant)
                }
                // When no focus callback was given, focus changes do nothing.
                contestantImageContainer.setOnFocusChangeListener { view, hasFocus ->
                    onContestantFocused?.invoke(view, hasFocus)
                }
            }
        }
    }

    internal class EliminatedContestantViewHolder(
        private val binding: CellEliminationPollEliminatedContestantBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Eliminated rows set no click or focus listener, so they never call the adapter's
         * callbacks.
         */
        internal fun bind(contestant: Contestant) {
            with(binding) {
                contestantImage.loadVotingImage(contestant.avatar)
                contestantName.text = contestant.name
            }
        }
    }

    internal companion object {
        /**
         * ListAdapter uses this callback to diff each submitted list off the main thread and then
         * update only the rows that changed.
         */
        private val callback: DiffUtil.ItemCallback<Contestant> =
            object : DiffUtil.ItemCallback<Contestant>() {
                // Two items are treated as the same contestant when both name and avatar
                // match. A change to either makes them count as different items.
                override fun areItemsTheSame(oldItem: Contestant, newItem: Contestant): Boolean {
                    return oldItem.name == newItem.name && oldItem.avatar == newItem.avatar
                }

                // The whole item is compared, so a change to any field, such as votes or
                // elimination, rebinds the row.
                override fun areContentsTheSame(oldItem: Contestant, newItem: Contestant): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
