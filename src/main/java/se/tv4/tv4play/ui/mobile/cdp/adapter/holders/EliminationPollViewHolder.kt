/*
 * Binds an elimination-poll cell: title, subtitle and a contestant list. Taps on the list are
 * forwarded to onContestantSelected with the poll id and the chosen contestant's option id.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4playtab.databinding.CellCdpEliminationPollBinding
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

internal class EliminationPollViewHolder(val onContestantSelected: (String?, String?) -> Unit, view: View) : RecyclerView.ViewHolder(view) {

    private val binding = CellCdpEliminationPollBinding.bind(view)

    /**
     * Each bind installs a new ContestantListAdapter. Its tap callback casts the contestant to
     * ActiveContestant, which throws for any other type.
     */
    fun bindEliminationPoll(item: CdpPageItem.EliminationPollItem) {
        binding.titleText.text = item.title
        binding.subtitleText.setTextOrHide(item.subtitle)
        // Each contestant is an option of the poll: a tap selects it for voting
        binding.contestantList.adapter = ContestantListAdapter(
            item.pollId,
            { pollId, contestant -> onContestantSelected(pollId, (contestant as ActiveContestant).optionId) },
            null,
        ).apply {
            // The per-option vote cap from the poll rules and the item's accent colour are set
            // before the contestants are submitted.
            totalSections = item.rules.maxVotesPerOption
            strokeColor = item.accentColor
            submitList(item.contestants)
        }
    }
}
