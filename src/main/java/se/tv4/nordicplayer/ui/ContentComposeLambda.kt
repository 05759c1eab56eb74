/*
 * Restarts one of three composables with arguments captured when the lambda was built. The private
 * constructor stores a kind code and three untyped slots, and invoke casts those slots back to the
 * types its kind needs. The constructor taking a ComposableLambdaImpl keeps the caller's kind and
 * puts the content in the third slot. The String constructor fixes kind to 2 and puts the modifier
 * second and the progress third. Every branch ignores the incoming changedFlags and passes the
 * stored changed with bit 0 set, plus the stored defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.theme.NordicThemeKt
import se.tv4.tv4play.ui.mobile.offline.OfflineComponentsKt

/**
 * Recompose callback shared by the CTA button (kind 0), the theme (kind 1) and the offline thumbnail (kind 2).
 */
class ContentComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind must be 0 or 1 here. Any other value reaches the thumbnail branch, which casts first to
     * String and third to Float?, and that cast throws on a ComposableLambdaImpl.
     */
    constructor(
        first: Any?,
        second: Any?,
        content: ComposableLambdaImpl,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) : this(kind, first, second, content, changed, defaults)

    /**
     * The argument order differs from the slot order: progress goes to the third slot and modifier
     * to the second, which is how the else branch of invoke reads them back.
     */
    constructor(
        source: String,
        progress: Float?,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
    ) : this(2, source, modifier, progress, changed, defaults)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val onClick = first as Function0<*>
                val content = third as ComposableLambdaImpl
                // changed or 1 only sets bit 0, so a stored 4 becomes 5 and a stored 5 stays 5
                // before it goes through updateChangedFlags.
                PlayerViewKt.CtaButton(
                    onClick,
                    second as Modifier?,
                    content,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }
            1 -> {
                val content = third as ComposableLambdaImpl
                NordicThemeKt.NordicTheme(
                    first as TargetPlatform?,
                    second as Typography?,
                    content,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }
            else -> {
                val source = first as String
                OfflineComponentsKt.OfflineThumbnail(
                    source,
                    third as Float?,
                    second as Modifier?,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }
        }
    }
}
