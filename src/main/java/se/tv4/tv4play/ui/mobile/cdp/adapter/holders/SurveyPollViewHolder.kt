/*
 * Binds a poll cell: from the item's status, its result-visibility configuration and whether the
 * user has voted, it decides whether to show the result texts, the option list and the vote
 * button, then fills a nested option list. Choosing an option and placing a vote are reported
 * through the two constructor callbacks. The holder keeps no state beyond its binding, so each
 * setupOptions call rebuilds the whole cell from the item alone.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionWithResults
import se.tv4.tv4play.ui.common.voting.SurveyOptionListAdapter
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem.SurveyPollItem
import se.tv4.tv4playtab.databinding.CellCdpSurveyPollBinding

internal class SurveyPollViewHolder(
    private val onOptionSelected: (String, SurveyPollOption) -> Unit,
    private val onVotePlaced: (SurveyPollItem, CellCdpSurveyPollBinding) -> Unit,
    color: Int?,
    view: View,
) : RecyclerView.ViewHolder(view) {

    private val binding = CellCdpSurveyPollBinding.bind(view)

    fun setupOptions(votingPart: SurveyPollItem) {
        // Only options that carry results can count as voted; a list of plain options always gives
        // false here.
        val anyUserVoted = votingPart.options.any { it is SurveyPollOptionWithResults && it.hasUserVoted }

        binding.root.transitionName = DEFAULT_ANIMATION_TAG

        binding.imageGradient.hide()
        binding.image.hide()

        binding.title.text = votingPart.title

        binding.subtitle.apply {
            if (!votingPart.subtitle.isNullOrEmpty()) {
                text = votingPart.subtitle
                show()
            } else {
                hide()
            }
        }

        val pollStatus = votingPart.status
        val resultTextContainer = binding.resultTextContainer
        val configuration = votingPart.configuration

        // Statuses other than COMPLETE and ACTIVE hide the result text container.
        when (pollStatus) {
            PollStatus.COMPLETE -> {
                // A finished poll with private results shows the inactive texts. When results are
                // public, they appear in the option list instead.
                if (!configuration.isResultPublic) {
                    binding.resultTitle.text = votingPart.inactiveTitle
                    binding.resultSubtitle.text = votingPart.inactiveSubtitle
                    resultTextContainer.show()
                } else {
                    resultTextContainer.hide()
                }
            }
            PollStatus.ACTIVE -> {
                // Example: ACTIVE, voted and private shows the result texts; ACTIVE, voted and
                // public hides them because the list shows percentages.
                if (anyUserVoted && !configuration.isResultPublic) {
                    binding.resultTitle.text = votingPart.resultTitle
                    binding.resultSubtitle.text = votingPart.resultSubtitle
                    resultTextContainer.show()
                } else {
                    resultTextContainer.hide()
                }
            }
            else -> resultTextContainer.hide()
        }

        binding.background.hide()

        // Show options while the poll is active and not voted on, or when results are public.
        var shouldShowOptionList = (pollStatus == PollStatus.ACTIVE && !anyUserVoted) || configuration.isResultPublic

        val optionsList = votingPart.options
        // Unlike anyUserVoted, this counts votes from anyone: any option with a percentage above
        // zero.
        val hasAnyVoted = optionsList.any { it is SurveyPollOptionWithResults && it.percentage > 0 }
        // Example: COMPLETE, public and every option at 0 percent means no list is shown at all.
        if (pollStatus == PollStatus.COMPLETE && configuration.isResultPublic && !hasAnyVoted) {
            shouldShowOptionList = false
        }

        // Example: ACTIVE and public before voting gives false, so the options are plain and
        // selectable; after voting it gives true.
        val showResults = configuration.isResultPublic && (anyUserVoted || pollStatus == PollStatus.COMPLETE)

        binding.optionList.apply {
            setVisible(shouldShowOptionList)

            // The layout manager and adapter are replaced on every bind, overwriting whatever a
            // recycled view held.
            layoutManager = LinearLayoutManager(itemView.context)

            itemAnimator = null

            val adapter = SurveyOptionListAdapter(
                pollId = votingPart.pollId,
                onOptionSelected = { votingId, option -> onOptionSelected(votingId, option) },
                showResults = showResults,
            )

            val options = if (showResults) {
                // Options without results are dropped and the rest are ordered by highest
                // percentage, e.g. 20, 50, 30 becomes 50, 30, 20.
                optionsList.filterIsInstance<SurveyPollOptionWithResults>()
                    .sortedByDescending { it.percentage }
            } else {
                optionsList
            }

            val votingId = votingPart.pollId
            val selectedVotingId = votingPart.selectedPollId
            val selectedOptionId = votingPart.selectedOptionId
            // An option is marked selected only when the stored selection belongs to this poll, so
            // a choice made in another poll marks nothing here.
            val optionItems = options.map { option ->
                SurveyOptionListAdapter.SurveyPollOptionItem(option, votingId == selectedVotingId && option.id == selectedOptionId)
            }
            adapter.submitList(optionItems)
            this.adapter = adapter
        }

        binding.voteButton.apply {
            votingPart.buttonText?.let { text = it }
            // The button is hidden once the user has voted or the poll is complete.
            setVisible(!anyUserVoted && pollStatus != PollStatus.COMPLETE)

            // Enable button if selected is from current voting.
            isEnabled = votingPart.selectedPollId == votingPart.pollId && votingPart.selectedOptionId != null
            // The item and this cell's binding are passed to the vote callback.
            setOnClickListener { onVotePlaced(votingPart, binding) }
        }
    }

    companion object {
        private const val DEFAULT_ANIMATION_TAG = "CDP_DEFAULT_ANIMATION_TAG"
    }
}
