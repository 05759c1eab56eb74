/*
 * Composes a popup card: unless the call can be skipped, it builds a rounded shape and hands it to
 * CardKt.a, along with a PopupDialog8Content made from all eight constructor values.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import se.tv4.tv4play.R

internal class PopupDialog8(
    val title: String,
    val message: String,
    val caption: String,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val primaryLabel: String,
    val onDismissRequest: () -> Unit,
    val secondaryLabel: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so the card can be skipped
        if ((changed and 0xb) == 2 && composer.skipping) {
            // The mask keeps bits 0, 1 and 3 and must leave only bit 1 set: changed 2 can skip,
            // while 3, with the force bit 0 set, always composes.
            composer.skipToGroupEnd()
        } else {
            val modifier = SizeKt.f(Modifier, 1.0f)
            val colors = CardDefaults.a(ColorResources_androidKt.a(R.color.dark_grey, composer), composer, 0)
            // The Int overload takes a percentage, so each corner's radius is 10 percent of the
            // card's shorter side.
            val shape = RoundedCornerShape(10)
            // PopupDialog8Content takes the values in constructor order, where labels and
            // callbacks interleave; keep both lists aligned when adding a field.
            CardKt.a(
                modifier,
                shape,
                colors,
                null,
                null,
                ComposableLambdaKt.c(
                    203664543,
                    PopupDialog8Content(
                        title,
                        message,
                        caption,
                        onPrimaryClick,
                        onSecondaryClick,
                        primaryLabel,
                        onDismissRequest,
                        secondaryLabel
                    ),
                    composer
                ),
                composer,
                196614,
                24
            )
        }
    }
}
