/*
 * Reacts to observed values for the survey result list. Poll events redraw the shown poll, and a
 * true flag closes the voting sidebar.
 */
package se.tv4.tv4play.ui.tv.player.voting

import androidx.lifecycle.Observer
import se.tv4.tv4play.services.poll.PollUiEvent

// [kind] 0 handles poll UI events, any other value handles the close-sidebar flag.
class SurveyResultEventHandler(
    val fragment: SurveyResultListFragment,
    val kind: Int
) : (Any?) -> Unit, Observer<Any?> {
    /**
     * Observer updates are forwarded to invoke, so one object serves both as an observer and as a
     * plain function.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A kind-0 handler throws if given anything but a PollUiEvent. Events other than
                // the two matched are ignored.
                val event = p1 as PollUiEvent
                when (event) {
                    is PollUiEvent.SurveyVoteSuccess -> {
                        fragment.showPoll(event.poll, event.option)
                    }

                    is PollUiEvent.SelectSurveyPollOption -> {
                        fragment.showPoll(event.poll, event.selectedOption)
                    }

                    else -> {}
                }
            }

            else -> {
                val shouldClose = p1 as Boolean
                // A false flag does nothing.
                if (shouldClose) {
                    fragment.playerPollViewModel.closeVotingSidebar()
                }
            }
        }
    }
}
