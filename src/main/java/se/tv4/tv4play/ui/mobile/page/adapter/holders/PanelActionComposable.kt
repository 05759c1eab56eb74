/*
 * Holds the arguments for one panel button and passes them unchanged to PanelButton when render
 * runs.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PanelActionComposable(
    private val modifier: Modifier,
    private val title: String,
    private val enabled: Boolean,
    private val badgeCount: Int?,
    private val index: Int,
    private val contentPadding: PaddingValuesImpl,
    private val onClick: () -> Unit,
) {

    @Composable
    fun render() {
        PanelButton(modifier, title, enabled, badgeCount, index, contentPadding, onClick)
    }
}
