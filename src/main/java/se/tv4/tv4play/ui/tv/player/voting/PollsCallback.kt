/*
 * Serves PollsFragment both as a plain callback and as an androidx Observer, with onChanged
 * forwarding to invoke. Kind 0 passes a pressed Poll to the view model.
 */
package se.tv4.tv4play.ui.tv.player.voting

import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.player.viewmodel.PollsViewModel

class PollsCallback(private val fragment: PollsFragment, private val kind: Int) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val poll = value as Poll
                fragment.viewModel.pollPressed(poll)
            }
            else -> {
                // A null event or a missing adapter means nothing is submitted. Otherwise the list
                // is focused through ViewRunnable after the adapter applies it.
                val state = value as PollUiEvent.Polls?
                state?.let { viewState ->
                    fragment.adapter?.submitList(
                        viewState.polls,
                        ViewRunnable(fragment, 0)
                    )
                }
            }
        }
    }
}
