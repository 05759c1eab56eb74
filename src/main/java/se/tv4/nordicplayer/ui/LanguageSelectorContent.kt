/*
 * Emits the language selector panel: an outer box holding a padded column whose children are a row
 * of audio and subtitle selectors, then a subtitle size selector and, when compact is false, an
 * action button placed in the box. Each layout node goes through the same steps: read its policy,
 * key and locals, combine its modifier, pass the composer.i() guard, take the composer.e() branch,
 * then write policy, locals, key hash and modifier through Updater.b with the ComposeUiNode
 * setters. Callbacks given to child composables are wrapped and stored in the composer, and each
 * is rebuilt only when its composer.K check is true or the stored value equals empty.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ComposeUiNode

import com.lansano.otpublishers.headless.Internal.Helper.A_2

import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.util.UtilsKt

/**
 * Holds the track data, the two focus requesters that both child selectors receive, the callbacks,
 * and showSettings, which goes into StateSetterAction to build the settings callback.
 */
internal class LanguageSelectorContent(
    private val enabled: Boolean,
    private val compact: Boolean,
    private val onClose: () -> Unit,
    private val maxHeight: Float,
    private val tracks: LanguageTracks,
    private val defaultSize: SubtitleSize,
    private val onSizeChange: (SubtitleSize) -> Unit,
    private val firstFocus: FocusRequester,
    private val lastFocus: FocusRequester,
    private val onLanguageSelected: (LanguageTrack) -> Unit,
    private val onSubtitleSelected: (LanguageTrack?) -> Unit,
    private val showSettings: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * scope is never read; changed only feeds the skip check below, and the box, column and row
     * are emitted inside this call.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: keep the previous content
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.D()
        } else {
            // This one companion value starts the box modifier, the padded column modifier, the
            // row modifier, the size selector padding and the button alignment.
            val companion = Modifier.Companion.a

            // Outer box
            val boxPolicy = BoxKt.e(Alignment.Companion.a, false)
            val boxKey = composer.G()
            val boxLocals = composer.n()
            val boxModifier = ComposedModifierKt.c(composer, companion)
            val constructor = ComposeUiNode.Companion.b
            if (composer.i() == null) {
                ComposablesKt.a()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            // These four ComposeUiNode setters are read once and reused for the column and row
            // nodes, so all three nodes are written in the same order: policy, locals, key hash,
            // modifier.
            val setPolicy = ComposeUiNode.Companion.g
            Updater.b(composer, boxPolicy, setPolicy)
            val setLocals = ComposeUiNode.Companion.f
            Updater.b(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.i
            // The key hash is written when composer.e() is true or when the value from
            // composer.w() differs from boxKey; the column and row use the same test with their
            // own keys.
            if (composer.e() || composer.w() != boxKey) {
                androidx.compose.animation.a_2.y(boxKey, composer, boxKey, setKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.b(composer, boxModifier, setModifier)
            // boxScope is used only later, to align the action button inside this box.
            val boxScope = BoxScopeInstance.a

            // Column with the selectors
            val spacing = 16f
            val paddedModifier = PaddingKt.g(companion, spacing, 24f)
            // The two whenTrue wraps get opposite flags: enabled goes with FillWidthModifier and
            // !enabled with ColumnMaxHeightModifier(maxHeight), so the column modifier depends on
            // enabled.
            val columnModifier = SizeKt.w(
                UtilsKt.whenTrue(
                    UtilsKt.whenTrue(paddedModifier, enabled, FillWidthModifier, composer, 6),
                    !enabled,
                    ColumnMaxHeightModifier(maxHeight),
                    composer,
                    0
                ),
                null,
                3
            )
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.n, composer, 48)
            val columnKey = composer.G()
            val columnLocals = composer.n()
            val composedColumnModifier = ComposedModifierKt.c(composer, columnModifier)
            if (composer.i() == null) {
                ComposablesKt.a()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            Updater.b(composer, columnPolicy, setPolicy)
            Updater.b(composer, columnLocals, setLocals)
            if (composer.e() || composer.w() != columnKey) {
                androidx.compose.animation.a_2.y(columnKey, composer, columnKey, setKeyHash)
            }
            Updater.b(composer, composedColumnModifier, setModifier)

            // Row with the audio and subtitle lists
            val rowArrangement = Arrangement.h(spacing)
            // The row mirrors the column: FillWidthInRowModifier goes with enabled, and
            // RowSizeModifier(maxHeight) with !enabled; for example maxHeight 300f gives
            // width(300.dp).
            val rowModifier = UtilsKt.whenTrue(
                UtilsKt.whenTrue(companion, enabled, FillWidthInRowModifier, composer, 6),
                !enabled,
                RowSizeModifier(maxHeight),
                composer,
                0
            )
            val rowPolicy = RowKt.a(rowArrangement, Alignment.Companion.j, composer, 54)
            val rowKey = composer.G()
            val rowLocals = composer.n()
            val composedRowModifier = ComposedModifierKt.c(composer, rowModifier)
            if (composer.i() == null) {
                ComposablesKt.a()
            }
            composer.B()
            if (composer.e()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            Updater.b(composer, rowPolicy, setPolicy)
            Updater.b(composer, rowLocals, setLocals)
            if (composer.e() || composer.w() != rowKey) {
                androidx.compose.animation.a_2.y(rowKey, composer, rowKey, setKeyHash)
            }
            Updater.b(composer, composedRowModifier, setModifier)

            // Each composer.L here is paired with a later composer.F. The language wrapper, built
            // by kotlinx.coroutines.internal.b with first argument 1, is rebuilt and stored with
            // composer.p only when languageChanged is true or the stored value equals empty;
            // otherwise the stored wrapper is reused.
            composer.L(433102231)
            val languageChanged = composer.K(onLanguageSelected)
            var languageCallback = composer.w()
            val empty = Composer.Companion.a
            if (languageChanged || languageCallback == empty) {
                languageCallback = kotlinx.coroutines.internal.b(1, onLanguageSelected)
                composer.p(languageCallback)
            }
            composer.F()
            composer.L(433107675)
            val subtitleChanged = composer.K(onSubtitleSelected)
            var subtitleCallback = composer.w()
            if (subtitleChanged || subtitleCallback == empty) {
                // Same rule as the language wrapper, using first argument 2 and
                // onSubtitleSelected, which takes a nullable track.
                subtitleCallback = kotlinx.coroutines.internal.b(2, onSubtitleSelected)
                composer.p(subtitleCallback)
            }
            // The settings callback compares no input, so StateSetterAction(0, showSettings) is
            // built only when the value from A_2.k equals empty, and that value is reused
            // otherwise.
            var settingsCallback = A_2.k(433118710, composer)
            if (settingsCallback == empty) {
                settingsCallback = StateSetterAction(0, showSettings)
                composer.p(settingsCallback)
            }
            composer.F()
            // lastFocus is passed here before firstFocus, while TrackSizeSelector below receives
            // them as firstFocus then lastFocus.
            LanguageKt.AudioAndSubtitleSelectors(
                tracks,
                languageCallback as Function1<*, *>,
                subtitleCallback as Function1<*, *>,
                lastFocus,
                firstFocus,
                compact,
                settingsCallback as Function0<*>,
                composer,
                12804166
            )
            // This composer.q() comes after the row's children; the next follows TrackSizeSelector
            // and the last follows ActionButton, so the three calls run in reverse order of the
            // row, column and box composer.B() calls.
            composer.q()

            // With selectedSubtitleSize null, defaultSize is shown instead; a non-null value wins.
            val selectedSize = tracks.selectedSubtitleSize ?: defaultSize
            composer.L(-1404384492)
            val sizeChanged = composer.K(onSizeChange)
            var sizeCallback = composer.w()
            if (sizeChanged || sizeCallback == empty) {
                // The size wrapper uses first argument 3 and onSizeChange, with the same rebuild
                // rule as the language and subtitle wrappers.
                sizeCallback = kotlinx.coroutines.internal.b(3, onSizeChange)
                composer.p(sizeCallback)
            }
            composer.F()
            LanguageKt.TrackSizeSelector(
                selectedSize,
                sizeCallback as Function1<*, *>,
                firstFocus,
                lastFocus,
                compact,
                maxHeight,
                PaddingKt.j(companion, 0.0f, spacing, 0.0f, 0.0f, 13),
                composer,
                1576320
            )
            composer.q()

            composer.L(-1359721488)
            // The button appears only when compact is false, but the surrounding L and F pair runs
            // either way.
            if (!compact) {
                val buttonModifier = boxScope.a(companion, Alignment.Companion.c)
                LanguageKt.ActionButton(onClose, buttonModifier, composer, 0)
            }
            composer.F()
            composer.q()
        }
    }
}
