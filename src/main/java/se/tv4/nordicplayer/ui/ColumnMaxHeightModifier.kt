package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.lansano.otpublishers.headless.Internal.Helper.A_2

/**
 * Used when the selector is disabled; the column fills the available height but is capped at the
 * given size.
 */
internal class ColumnMaxHeightModifier(
    private val size: Float
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        A_2.H(changed, modifier, "\$this\$whenTrue", composer, -1377503023)
        // The height cap applies on top of the fill, so the column never grows past size.
        val result = SizeKt.v(SizeKt.y(modifier), size, 0.0f, 2)
        composer.F()
        return result
    }
}
