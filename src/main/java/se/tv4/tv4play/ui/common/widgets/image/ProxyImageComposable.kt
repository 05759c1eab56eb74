/*
 * Re-invokes ProxyImage with the arguments captured at construction, as Compose does when it
 * restarts a group. Before the call, changed is ORed with 1 and passed through updateChangedFlags,
 * while defaults is forwarded unchanged. The flags argument of invoke is never read, so only the
 * captured values decide what ProxyImage receives.
 */
package se.tv4.tv4play.ui.common.widgets.image

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Restart lambda that invokes [ProxyImage] again with the captured arguments.
 */
class ProxyImageComposable(
    val imageUrl: String?,
    val modifier: Modifier,
    val contentScale: ContentScale,
    val alignment: Alignment,
    val contentDescription: String,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Both variants perform the same call
        when (kind) {
            0 -> ProxyImage(
                imageUrl,
                modifier,
                contentScale,
                alignment,
                contentDescription,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )
            else -> ProxyImage(
                imageUrl,
                modifier,
                contentScale,
                alignment,
                contentDescription,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
