/*
 * Holds one shared composable lambda that renders the given SnackbarData with NordicSnackbar,
 * usable wherever such a snackbar content slot is expected.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.widgets.snackbar.NordicSnackbar

@Suppress("ktlint:standard:function-naming")
object OfflineActivitySnackbarLambda {
    val instance: @Composable (SnackbarData) -> Unit = { data ->
        NordicSnackbar(
            data = data,
        )
    }
}
