// Stand-in for androidx.tv tv-material, which is not served here: only the members this app calls.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.material3.Typography

/**
 * The TV theme, drawn with the phone Material 3 theme's defaults.
 */
@Composable
fun MaterialTheme(content: @Composable () -> Unit) {
    Material3Theme(content = content)
}

object MaterialTheme {
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Material3Theme.typography
}
