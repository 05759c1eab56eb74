/*
 * Passes each DownloadAction it receives straight to the wrapped dispatcher; variant 0 and every
 * other variant behave the same.
 */
package se.tv4.tv4play.ui.mobile.offline

import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction

class DownloadActionForwarder(
    val dispatcher: (DownloadAction) -> Unit,
    val variant: Int,
) : Function1<DownloadAction, Unit> {

    override fun invoke(action: DownloadAction) {
        when (variant) {
            0 -> dispatcher.invoke(action)
            else -> dispatcher.invoke(action)
        }
    }
}
