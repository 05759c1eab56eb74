/*
 * Deferred action where kind 0 fetches more panel items for a ShowAllFragment and any other kind
 * finishes a ShowAllActivity.
 */
package se.tv4.tv4play.ui.mobile.showall

class ShowAllFetchOrFinishAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as ShowAllFragment).viewModel.fetchMorePanelItems()
            else -> (target as ShowAllActivity).finish()
        }
    }
}
