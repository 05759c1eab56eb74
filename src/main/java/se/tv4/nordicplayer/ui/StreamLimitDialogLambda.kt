/*
 * Holds a dialog's UI type, font, texts and three click callbacks, and replays them into
 * StreamLimitGeneralDialog when invoked as a composable.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

class StreamLimitDialogLambda(
    private val uiType: UiType,
    private val fontFamily: FontFamily,
    private val title: String,
    private val message: String?,
    private val primaryButtonText: String,
    private val secondaryButtonText: String?,
    private val dismiss: () -> Unit,
    private val primaryButtonClick: () -> Unit,
    private val secondaryButtonClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A positional call, so the field order must follow StreamLimitGeneralDialog's parameters.
        // A null message or secondary text is passed on as is.
        StreamLimitGeneralDialog(
            uiType,
            fontFamily,
            title,
            message,
            primaryButtonText,
            secondaryButtonText,
            dismiss,
            primaryButtonClick,
            secondaryButtonClick,
        )
    }
}
