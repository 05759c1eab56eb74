/*
 * Reacts to fetch completion or state changes. Kinds 0 and 1 both clear the view model's fetchJob,
 * and any other kind sets the activity toolbar title from the panel in a successful UiState.
 */
package se.tv4.tv4play.ui.mobile.showall

import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.services.util.RequestState

class ShowAllStateHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                target as ShowAllViewModel
                target.fetchJob = null
            }
            1 -> {
                target as ShowAllViewModel
                target.fetchJob = null
            }
            else -> {
                input as ShowAllViewModel.UiState
                target as ShowAllActivity
                // Loading and failure states leave the current title unchanged.
                if (input.request is RequestState.Success) {
                    target.binding.toolbarBinding.title.text =
                        ((input.request as RequestState.Success).data as PaginatedPanel).title
                }
            }
        }
    }
}
