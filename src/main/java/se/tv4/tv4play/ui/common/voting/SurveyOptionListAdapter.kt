/*
 * Shows the options of one survey poll in a RecyclerView list, each row with an optional image, a
 * title, a check mark and, in results mode, a percentage bar. The caller submits lists of
 * SurveyPollOptionItem, DiffUtil matches them by option id, and each bind reads the item's option
 * and its local selection flag. The showResults flag is fixed for each adapter, so a whole list
 * either accepts votes or only shows results.
 */
package se.tv4.tv4play.ui.common.voting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionWithResults
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.highlight
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.player.voting.loadVotingImage
import se.tv4.tv4playtab.databinding.CellCdpSurveyPollOptionBinding

class SurveyOptionListAdapter(
    private val pollId: String,
    private val onOptionSelected: (pollId: String, option: SurveyPollOption) -> Unit,
    private val showResults: Boolean,
) : ListAdapter<SurveyOptionListAdapter.SurveyPollOptionItem, RecyclerView.ViewHolder>(callback) {

    /**
     * Pairs an option with the screen's own selection flag, which is kept apart from any
     * hasUserVoted value the option carries.
     */
    data class SurveyPollOptionItem(val option: SurveyPollOption, val isSelected: Boolean)

    inner class SurveyOptionViewHolder(
        val binding: CellCdpSurveyPollOptionBinding,
        val onOptionSelected: (pollId: String, option: SurveyPollOption) -> Unit,
        val showResults: Boolean,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only one kind of row exists, so viewType is ignored, and attachToRoot is false so that the
     * RecyclerView adds the cell itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return with(parent) {
            SurveyOptionViewHolder(
                CellCdpSurveyPollOptionBinding.inflate(LayoutInflater.from(context), this, false),
                onOptionSelected,
                showResults,
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SurveyOptionViewHolder).apply {
            // The cast above holds because onCreateViewHolder only creates SurveyOptionViewHolder.
            val pollOptionItem = getItem(position)

            binding.apply {

                val imageUrl = pollOptionItem.option.images?.option1x1?.url

                // Without a 1x1 image URL the view is hidden, so a recycled row does not show the
                // previous option's picture.
                if (imageUrl != null) {
                    image.loadVotingImage(imageUrl)
                    image.show()
                } else {
                    image.hide()
                }

                this.title.text = pollOptionItem.option.text

                // Only options that carry results can count as voted, and a plain SurveyPollOption
                // gives false.
                val hasVoted = (pollOptionItem.option as? SurveyPollOptionWithResults)?.hasUserVoted == true

                // Results are only shown when the holder is in results mode
                val resultData = pollOptionItem.option as? SurveyPollOptionWithResults
                if (showResults && resultData != null) {
                    progressBar.progress = resultData.percentage
                    // A percentage of 0 hides the bar but still shows "0%", while 42 sets the
                    // progress to 42 and the text to "42%".
                    progressBar.setVisible(resultData.percentage > 0)
                    percent.text = "${resultData.percentage}%"
                    percent.show()
                } else {
                    // Hiding these in the other case stops recycled rows from keeping old results.
                    progressBar.hide()
                    percent.hide()
                }

                // The row is checked if the user voted for this option or it is selected locally,
                // so a voted option whose isSelected is false still shows as checked.
                root.isSelected = hasVoted || (pollOptionItem.isSelected == true)

                checked.setVisible(root.isSelected)

                // Click and focus listeners are only set for voting, so rows ignore clicks in
                // results mode.
                if (!showResults) {
                    root.setOnClickListener { onOptionSelected(pollId, pollOptionItem.option) }
                    // focusView is only present in some layout variants
                    focusView?.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            binding.focusView?.highlight()
                        }
                    }
                    focusView?.setOnClickListener {
                        onOptionSelected(this@SurveyOptionListAdapter.pollId, pollOptionItem.option)
                    }

                    if (pollOptionItem.isSelected) {
                        // The selected row is highlighted even when it does not have focus.
                        focusView?.highlight()
                    }
                }
            }
        }
    }

    companion object {
        val callback = object : DiffUtil.ItemCallback<SurveyPollOptionItem>() {
            override fun areItemsTheSame(oldItem: SurveyPollOptionItem, newItem: SurveyPollOptionItem): Boolean {
                // Identity is the option id, so an item whose selection or results change is
                // updated in place rather than removed and added again.
                return oldItem.option.id == newItem.option.id
            }

            override fun areContentsTheSame(oldItem: SurveyPollOptionItem, newItem: SurveyPollOptionItem): Boolean {
                // Data class equality compares option and isSelected, so toggling the selection
                // rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
