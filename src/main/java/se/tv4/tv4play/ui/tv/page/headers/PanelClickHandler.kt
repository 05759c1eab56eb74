/*
 * Wraps one panel as a no-argument callback that passes it, with null, to updateHeaderForPanel on
 * the fragment's view model.
 */
package se.tv4.tv4play.ui.tv.page.headers

import se.tv4.tv4play.domain.model.content.panel.SinglePanel

/**
 * Shows the header for [panel] when invoked; every kind makes the same call.
 */
class PanelClickHandler(
    val fragment: SingleModulePanelHeaderFragment,
    val panel: SinglePanel,
    val kind: Int
) : Function0<Unit> {
    /**
     * The view model is read through fragment.viewModel.value on each call, not captured when the
     * handler is built.
     */
    override fun invoke() {
        if (kind == 0) {
            fragment.viewModel.value.updateHeaderForPanel(panel, null)
        } else if (kind == 1) {
            fragment.viewModel.value.updateHeaderForPanel(panel, null)
        } else if (kind != 2) {
            fragment.viewModel.value.updateHeaderForPanel(panel, null)
        } else {
            fragment.viewModel.value.updateHeaderForPanel(panel, null)
        }
    }
}
