package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.lansano.otpublishers.headless.Internal.Helper.A_2

/**
 * Row counterpart of FillWidthModifier, with its own group key so the two call sites stay distinct
 * in composition.
 */
internal object FillWidthInRowModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        A_2.H(changed, modifier, "\$this\$whenTrue", composer, 1411949479)
        val result = SizeKt.f(modifier, 1.0f)
        composer.F()
        return result
    }
}
