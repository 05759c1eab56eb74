/*
 * Picks one of three single-panel layouts by variant and gives each of them the same five
 * arguments. Variant 0 renders the card, 1 renders the actions, and any other value renders the
 * text.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.ui.mobile.ActionDispatcher

internal class SinglePanelComposable(
    private val modifier: Modifier,
    private val panel: SinglePanel,
    private val callbacks: ActionDispatcher,
    private val onPanelClick: EndScreenActionLambda,
    private val onToggleMyList: () -> Unit,
    private val variant: Int,
) {
    @Composable
    fun render() {
        when (variant) {
            0 ->
                SinglePanelCard(modifier, panel, callbacks, onPanelClick, onToggleMyList)
            1 ->
                SinglePanelActions(modifier, panel, callbacks, onPanelClick, onToggleMyList)
            else ->
                SinglePanelText(modifier, panel, callbacks, onPanelClick, onToggleMyList)
        }
    }
}
