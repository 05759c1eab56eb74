/*
 * Kind 0 selects a clicked Poll by id in the poll service. Other kinds submit a Polls event's list
 * to the adapter and, once the diff applies, focus the poll list. A null event or adapter is
 * skipped.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.services.poll.PollUiEvent

class PollsEventHandler(private val fragment: PollsFragment, private val kind: Int) :
    (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(uiEvent: Any?) {
        when (kind) {
            0 -> {
                val poll = uiEvent as Poll
                fragment.viewModel.pollService.selectPoll(poll.id)
            }

            else -> {
                val uiEvent = uiEvent as PollUiEvent.Polls?
                uiEvent?.run {
                    fragment.adapter?.submitList(polls, PollsDeferredAction(fragment, 0))
                }
            }
        }
    }
}
