package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.lansano.otpublishers.headless.Internal.Helper.A_2

/**
 * Used for the row when the selector is disabled; fixes the row to the given size instead of
 * filling the width.
 */
internal class RowSizeModifier(
    private val size: Float
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        A_2.H(changed, modifier, "\$this\$whenTrue", composer, 980751202)
        val result = SizeKt.t(modifier, size)
        composer.F()
        return result
    }
}
