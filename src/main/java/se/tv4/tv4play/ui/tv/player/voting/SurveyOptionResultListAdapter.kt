/*
 * Renders survey poll options as RecyclerView rows. Each row shows an optional image, the option
 * text and a check mark. When the adapter is built with showResults and an option carries results,
 * the row also shows a percentage bar and label. Each list item pairs an option with a selection
 * flag. ListAdapter diffs submitted lists with the companion callback, which matches rows by
 * option id and rebinds a row when any field of its item differs.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionWithResults
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.databinding.CellSurveyPollResultItemBinding

class SurveyOptionResultListAdapter(private val showResults: Boolean) :
    ListAdapter<SurveyOptionResultListAdapter.SurveyPollOptionResultItem, RecyclerView.ViewHolder>(callback) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates
        // SurveyOptionResultViewHolder.
        with(holder as SurveyOptionResultViewHolder) {
            val item = getItem(position)
            // If any link in the image chain is null, the elvis branch hides the image, so a
            // recycled row doesn't keep the previous option's picture.
            item.option.images?.option1x1?.url?.also {
                binding.image.loadVotingImage(it)
                binding.image.show()
            } ?: binding.image.hide()
            binding.valueText.text = item.option.text
            val isSelected = item.isSelected
            val option = item.option
            if (showResults && option is SurveyPollOptionWithResults) {
                binding.progressBar.progress = option.percentage
                // At 0% the bar is hidden while the label below still reads "0%". At 42%, the bar
                // is filled to 42 and shown.
                binding.progressBar.setVisible(option.percentage > 0)
                binding.percent.text = "${option.percentage}%"
                binding.percent.show()
            } else {
                binding.progressBar.hide()
                binding.percent.hide()
            }
            // Row focus drives the text view's selected state.
            binding.surveyOptionContainer.setOnFocusChangeListener { _, hasFocus ->
                binding.valueText.isSelected = hasFocus
            }
            // The check mark marks the selected option or the one the user already voted for.
            val hasVoted = option is SurveyPollOptionWithResults && option.hasUserVoted
            binding.checked.setVisible(hasVoted || isSelected)
            binding.root.isSelected = isSelected
            binding.surveyOptionContainer.isFocusableInTouchMode = false
            binding.surveyOptionContainer.isFocusable = false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return SurveyOptionResultViewHolder(
            binding = CellSurveyPollResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            showResults = showResults,
        )
    }

    inner class SurveyOptionResultViewHolder(
        val binding: CellSurveyPollResultItemBinding,
        val showResults: Boolean,
    ) : RecyclerView.ViewHolder(binding.root)

    data class SurveyPollOptionResultItem(
        val option: SurveyPollOption,
        val isSelected: Boolean,
    )

    companion object {
        private val callback =
            object : DiffUtil.ItemCallback<SurveyPollOptionResultItem>() {
                override fun areItemsTheSame(
                    oldItem: SurveyPollOptionResultItem,
                    newItem: SurveyPollOptionResultItem,
                ): Boolean {
                    // Identity is the option id alone. A new percentage or selection for the same
                    // id is treated as the same row and passed on to areContentsTheSame.
                    return oldItem.option.id == newItem.option.id
                }

                override fun areContentsTheSame(
                    oldItem: SurveyPollOptionResultItem,
                    newItem: SurveyPollOptionResultItem,
                ): Boolean {
                    // Data-class equality compares both option and isSelected, so toggling
                    // selection alone is enough to rebind the row.
                    return oldItem == newItem
                }
            }
    }
}
