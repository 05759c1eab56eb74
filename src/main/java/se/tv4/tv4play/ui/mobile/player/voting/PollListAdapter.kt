/*
 * Shows polls as a list of cells, each with a label, an optional image and the poll title, and
 * passes a tapped poll to the handler given to the constructor. New lists go through ListAdapter,
 * whose DiffUtil callback matches polls by id and rebinds a cell once its poll is no longer equal
 * to the old one. Each view holder keeps that same handler so the click listener set in
 * onBindViewHolder can reach it.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.ui.common.widgets.image.bindImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellPollBinding

class PollListAdapter(
    private val onPollSelected: PollsEventHandler,
) : ListAdapter<Poll, PollListAdapter.PollViewHolder>(pollDiffCallback) {

    companion object {
        private val pollDiffCallback = object : DiffUtil.ItemCallback<Poll>() {
            override fun areContentsTheSame(oldItem: Poll, newItem: Poll): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Poll, newItem: Poll): Boolean {
                // Polls with the same id count as one item, so a changed poll is updated in place
                // rather than removed and inserted again.
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val poll = getItem(position)
        with(holder.binding) {
            // Cells are recycled, so each branch sets both the label and the image; otherwise a
            // cell could keep the label or image of the poll it showed before.
            when (poll) {
                is EliminationPoll -> {
                    label.showAlertLabel(label.context.resources.getString(R.string.poll_liveaction))
                    label.visibility = View.VISIBLE
                    image.hide()
                }
                is SurveyPoll -> {
                    label.showDefaultLabel()
                    // A survey poll shows its image; one without an image has it hidden, as
                    // elimination polls do.
                    poll.image?.let { images ->
                        image.bindImage(images.main4x3)
                    } ?: image.hide()
                }
            }
            text.text = poll.title
            container.onFocusChangeListener = PollItemFocusListener(holder, 0)
            // The poll is captured when the cell is bound, so a tap reports the poll this cell was
            // last bound to.
            container.setOnClickListener { holder.onPollClick.invoke(poll) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val binding = CellPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Round the image's corners with the list corner radius.
        val roundingRadius = binding.root.context.resources.getDimension(R.dimen.poll_list_corner_radius)
        // Only the two top corners are rounded; the bottom corners keep the size the image's shape
        // already had.
        binding.image.shapeAppearanceModel = binding.image.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCornerSize(roundingRadius)
            .setTopRightCornerSize(roundingRadius)
            .build()
        return PollViewHolder(binding, onPollSelected)
    }

    class PollViewHolder(
        val binding: CellPollBinding,
        val onPollClick: PollsEventHandler,
    ) : RecyclerView.ViewHolder(binding.root) {

        internal companion object {
            const val VIEW_TYPE = 0
        }
    }
}
