package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.lansano.otpublishers.headless.Internal.Helper.A_2

/**
 * Stateless modifier applied through whenTrue; makes the content take the full available width
 * (fraction 1.0).
 */
internal object FillWidthModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        A_2.H(changed, modifier, "\$this\$whenTrue", composer, -1113978154)
        // A fraction of 1.0f fills all the width the parent offers.
        val result = SizeKt.f(modifier, 1.0f)
        composer.F()
        return result
    }
}
