/*
 * Renders polls as focusable cells in a RecyclerView and diffs list updates by poll id and
 * equality. onCreateViewHolder rounds each image's top corners once per holder. onBindViewHolder
 * fills the label, image and title by poll type and wires focus and click on the cell container. A
 * click hands the bound poll straight to the PollsCallback given to the constructor.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.clearImage
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellPollBinding

class PollListAdapter(
    private val onPollSelected: PollsCallback
) : ListAdapter<Poll, PollListAdapter.PollViewHolder>(callback) {

    companion object {
        /**
         * Equal ids keep the same cell, and contents are compared with ==, so a poll whose id
         * stays but whose value differs is rebound in place rather than moved.
         */
        val callback = object : DiffUtil.ItemCallback<Poll>() {
            override fun areItemsTheSame(oldItem: Poll, newItem: Poll): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Poll, newItem: Poll): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val poll = getItem(position)
        val binding = holder.binding

        // Each branch sets the label and clears the image because recycled holders keep whatever
        // the previous poll left on them; a survey poll then loads its own image.
        when (poll) {
            is EliminationPoll -> {
                binding.label.apply {
                    showAlertLabel(context.resources.getString(R.string.polls_alert_text))
                    visibility = View.VISIBLE
                }
                binding.image.clearImage()
            }
            is SurveyPoll -> {
                binding.label.showDefaultLabel()
                val images = poll.image
                binding.image.clearImage()
                ImageRender.loadImage(binding.image.context, binding.image, images?.main4x3?.url)
            }
        }
        binding.text.text = poll.title

        // A new focus listener and click lambda are set on every bind, so a recycled cell always
        // reports the poll now at its position, not one from an earlier bind.
        binding.container.onFocusChangeListener = FocusChangeDispatcher(holder, 0)
        binding.container.setOnClickListener { onPollSelected(poll) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val binding = CellPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only the two top corners take this size; the bottom corners keep whatever the image's
        // shape model already had.
        val cornerSize = binding.root.context.resources.getDimension(R.dimen.default_padding)

        binding.image.apply {
            shapeAppearanceModel = shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(cornerSize)
                .setTopRightCornerSize(cornerSize)
                .build()
        }
        return PollViewHolder(binding, onPollSelected)
    }

    class PollViewHolder(val binding: CellPollBinding, val onPollSelected: PollsCallback) : RecyclerView.ViewHolder(binding.root)
}
