/*
 * Sets a modifier's size through SizeKt.t from measuredWidth passed through Density.I, with the
 * Density read from CompositionLocalsKt.f; the code matches TrackSelectorWidthModifier apart from
 * the key number given to A_2.H.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density

import com.lansano.otpublishers.headless.Internal.Helper.A_2

internal class TrackItemWidthModifier(
    private val measuredWidth: MutableIntState
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        A_2.H(changed, modifier, "\$this\$whenTrue", composer, -1443913548)
        // The as Density cast throws if CompositionLocalsKt.f yields any other type; the result is
        // handed back after composer.F().
        val modifierRes = SizeKt.t(modifier, (composer.k(CompositionLocalsKt.f) as Density).I(measuredWidth.i()))
        composer.F()
        return modifierRes
    }
}
