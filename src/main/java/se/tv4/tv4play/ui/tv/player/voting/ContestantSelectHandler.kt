/*
 * Forwards the chosen contestant to the poll service in the fragment's view model, as a selection
 * of that contestant's option in the given poll.
 */
package se.tv4.tv4play.ui.tv.player.voting

import se.tv4.tv4play.domain.model.content.poll.ActiveContestant

internal class ContestantSelectHandler(
    private val fragment: VoteContestantsFragment
) :
    Function2<String, ActiveContestant, Unit> {
    override fun invoke(pollId: String, contestant: ActiveContestant) {
        fragment.contestantsViewModel.pollService.selectOption(pollId, contestant.optionId)
    }
}
