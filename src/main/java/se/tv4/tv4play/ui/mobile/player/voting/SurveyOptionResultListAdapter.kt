/*
 * Shows survey options as rows with an optional image, the option text, a check mark and, when
 * results are enabled, a percentage bar. Callers submit SurveyPollOptionResultItem lists that pair
 * each option with a local selection flag, and DiffUtil matches rows by option id. The showResults
 * flag is fixed at construction and handed to each view holder, so switching results on or off
 * needs a new adapter.
 */
package se.tv4.tv4play.ui.mobile.player.voting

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

class SurveyOptionResultListAdapter(
    private val showResults: Boolean,
) : ListAdapter<SurveyOptionResultListAdapter.SurveyPollOptionResultItem, RecyclerView.ViewHolder>(surveyDiffCallback) {

    companion object {
        const val VIEW_TYPE = 0

        private val surveyDiffCallback = object : DiffUtil.ItemCallback<SurveyPollOptionResultItem>() {
            override fun areContentsTheSame(
                oldItem: SurveyPollOptionResultItem,
                newItem: SurveyPollOptionResultItem
            ): Boolean {
                // This is data class equality, so flipping isSelected alone makes the row rebind.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: SurveyPollOptionResultItem,
                newItem: SurveyPollOptionResultItem
            ): Boolean {
                return oldItem.option.id == newItem.option.id
            }
        }
    }

    /**
     * Extra data to display for survey polls.
     */
    data class SurveyPollOptionResultItem(
        val option: SurveyPollOption,
        val isSelected: Boolean
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever creates
         * SurveyOptionResultViewHolder.
         */
        with(holder as SurveyOptionResultViewHolder) {
            val answerItem = getItem(position)
            val option = answerItem.option
            val binding = holder.binding

            val optionImage = option.images?.option1x1?.url
            if(optionImage != null) {
                binding.image.loadImage(optionImage)
                binding.image.show()
            } else {
                binding.image.hide()
            }

            binding.valueText.text = option.text

            val progressBar = binding.progressBar
            val progressBarText = binding.percent
            // For example, 42 percent sets the bar to 42 and the text to "42%", while 0 percent
            // hides the bar but still shows "0%". A plain SurveyPollOption, or showResults set to
            // false, hides both the bar and the text.
            if (showResults && option is SurveyPollOptionWithResults) {
                progressBar.progress = option.percentage
                progressBar.setVisible(option.percentage > 0)
                progressBarText.text = "${option.percentage}%"
                progressBarText.show()
            } else {
                progressBar.hide()
                progressBarText.hide()
            }

            binding.surveyOptionContainer.onFocusChangeListener = PollItemFocusListener(this, 1)

            // The check mark appears when the option reports that the user voted or when the row
            // is selected locally. The row's selected state follows only the local flag.
            val isUserSelectedOption =
                (option as? SurveyPollOptionWithResults)?.hasUserVoted == true || answerItem.isSelected == true
            binding.checked.setVisible(isUserSelectedOption)
            binding.root.isSelected = answerItem.isSelected
            // The container is made non-focusable on every bind, so it never takes focus, whatever
            // the layout set.
            binding.surveyOptionContainer.isFocusableInTouchMode = false
            binding.surveyOptionContainer.isFocusable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellSurveyPollResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SurveyOptionResultViewHolder(binding, showResults)
    }

    /**
     * Simple [RecyclerView.ViewHolder] for displaying a survey option result as a list item.
     */
    inner class SurveyOptionResultViewHolder(
        val binding: CellSurveyPollResultItemBinding,
        val showResults: Boolean,
    ) : RecyclerView.ViewHolder(binding.root)
}
