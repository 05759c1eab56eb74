/*
 * Stateless row-content callback: on a normal pass it loads a painter and a string by resource id,
 * then hands the painter to IconKt.a and the string, a padded Modifier and the theme style to
 * TextKt.b.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle

internal object FirstLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        // Example: i = 16 gives 16 and 0x51 = 16, so composer.h() decides; i = 17 gives 17 and
        // never takes this branch.
        if ((i and 0x51) == 16 && composer.h()) {
            composer.D()
        } else {
            IconKt.a(PainterResources_androidKt.a(2131231129, composer, 0), null, null, 0L, composer, 56, 12)
            val text = StringResources_androidKt.a(2132082861, composer)
            val style: TextStyle = MaterialTheme.b(composer).n
            TextKt.b(text, PaddingKt.j(Modifier.Companion.a, 8f, 0f, 0f, 0f, 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
        }
    }
}
