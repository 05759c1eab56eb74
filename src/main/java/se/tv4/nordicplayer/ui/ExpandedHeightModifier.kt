/*
 * Implements a three-argument function type that takes a modifier, the composer and a changed
 * value, and returns the modifier after two SizeKt calls whose argument depends on the expanded
 * flag.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.lansano.otpublishers.headless.Internal.Helper.A_2

internal class ExpandedHeightModifier(
    private val expanded: Boolean
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        A_2.H(changed, modifier, "\$this\$whenTrue", composer, -1714368019)
        // Example: expanded = true passes 900f to SizeKt.j and false passes 700f; that result then
        // goes to SizeKt.x with null, false and 3.
        val result = SizeKt.x(
            SizeKt.j(modifier, 0.0f, (if (expanded) 900 else 700).toFloat(), 1),
            null,
            false,
            3
        )
        composer.F()
        return result
    }
}
