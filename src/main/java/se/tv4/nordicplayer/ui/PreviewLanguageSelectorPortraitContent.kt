/*
 * Preview content that fills a box with a LanguageSelector for the given tracks, reading UiType
 * from StateKt.LocalUiType and passing ChangeComparator(1), ChangeComparator(2),
 * ChangeComparator(3) and ActionLambda(12) as callbacks.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import lambdas.ActionLambda

import se.tv4.nordicplayer.state.LanguageTracks

/**
 * tracks is the only input; every other LanguageSelector argument is fixed here.
 */
internal class PreviewLanguageSelectorPortraitContent(
    private val tracks: LanguageTracks
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: keep the previous content
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.D()
        } else {
            val companion = Modifier.Companion.a
            // SizeKt.d with 1.0f is applied both to the box and to the LanguageSelector itself.
            val boxModifier = SizeKt.d(companion, 1.0f)
            val boxPolicy = BoxKt.e(Alignment.Companion.a, false)
            val boxKey = composer.G()
            val boxLocals = composer.n()
            val composedModifier = ComposedModifierKt.c(composer, boxModifier)
            val constructor = ComposeUiNode.Companion.b
            if (composer.i() == null) {
                ComposablesKt.a()
            }
            // Node emission follows the same sequence as LanguageSelectorContent: guard, the
            // composer.e() branch, then policy, locals, key hash and modifier through Updater.b.
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            Updater.b(composer, boxPolicy, ComposeUiNode.Companion.g)
            Updater.b(composer, boxLocals, ComposeUiNode.Companion.f)
            val setKeyHash = ComposeUiNode.Companion.i
            // The key hash is written when composer.e() is true or when composer.w() differs from
            // boxKey.
            if (composer.e() || composer.w() != boxKey) {
                androidx.compose.animation.a_2.y(boxKey, composer, boxKey, setKeyHash)
            }
            Updater.b(composer, composedModifier, ComposeUiNode.Companion.d)
            // The as cast throws if the value read for StateKt.LocalUiType is not a UiType.
            val uiType = composer.k(StateKt.LocalUiType) as UiType
            LanguageKt.LanguageSelector(
                tracks,
                uiType,
                ChangeComparator(1),
                ChangeComparator(2),
                ChangeComparator(3),
                ActionLambda(12),
                SizeKt.d(companion, 1.0f),
                composer,
                14380424
            )
            // One composer.q() here matches the single composer.B() above, since only the box node
            // is opened in this function.
            composer.q()
        }
    }
}
