/*
 * Observer for the survey result screen: selector 0 shows the poll for a vote-success or
 * option-selected event and ignores other PollUiEvents, while any other selector closes the voting
 * sidebar when true arrives.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import androidx.lifecycle.Observer
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel

class SurveyResultEventHandler(
    val fragment: SurveyResultListFragment,
    val selector: Int,
) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (selector) {
            0 -> {
                val event = value as PollUiEvent
                if (event is PollUiEvent.SurveyVoteSuccess) {
                    fragment.showPoll(event.poll, event.option)
                } else if (event is PollUiEvent.SelectSurveyPollOption) {
                    fragment.showPoll(event.poll, event.selectedOption)
                }
            }

            else -> {
                // Null or non-Boolean values make the cast throw; false does nothing.
                if (value as Boolean) {
                    fragment.pollViewModel.closeVotingSidebar()
                }
            }
        }
    }
}
