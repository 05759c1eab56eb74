/*
 * Holds one shared composable preview lambda that renders OfflineProgramHeader for a fixed
 * ProgramHeader built positionally, with an empty first argument and a long sample title written
 * with escaped characters.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.offline.ProgramHeader

@Suppress("ktlint:standard:function-naming")
object OfflineProgramHeaderLambda {
    val instance: @Composable () -> Unit = {
        OfflineProgramHeader(
            program = ProgramHeader(
                "",
                "Program title l\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5\u00e5ng",
            ),
            // The preview's click does nothing.
            onClick = {},
        )
    }
}
