/*
 * Holds the arguments of either the playback error content or a button dialog, so Compose can call
 * it again with a Composer. The private primary constructor takes the variant first, and the two
 * public constructors map their typed parameters onto the shared slots. invoke sends variants 0, 1
 * and 2 to the same PlaybackErrorContent call and every other variant to ButtonDialog. Both calls
 * get the stored `changed`, with its lowest bit set, through updateChangedFlags, and `defaults` as
 * it was stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontFamily
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

/**
 * Recomposition callback for the playback error content (variants 0-2) and for
 * [ComposableDialogs.ButtonDialog] (variant 3). The dialog variant reuses the same slots:
 * the receiver sits in [exception] and its five integer arguments in [uiType], [fontFamily],
 * [blurHash], [login] and [logout].
 */
@Suppress("UNCHECKED_CAST")
class ErrorDialogLambda private constructor(
    val variant: Int,
    val exception: Any,
    val uiType: Any?,
    val fontFamily: Any?,
    val blurHash: Any?,
    val retry: Function0<Unit>,
    val dismiss: Function0<Unit>?,
    val toStartPage: Function0<Unit>?,
    val login: Any?,
    val logout: Any?,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Every parameter keeps its own slot; only the variant moves to the front of the primary
     * constructor's list. Variants 0, 1 and 2 lead to identical calls.
     */
    constructor(
        exception: PlaybackException,
        uiType: UiType,
        fontFamily: FontFamily,
        blurHash: BlurHash?,
        retry: () -> Unit,
        dismiss: () -> Unit,
        toStartPage: () -> Unit,
        login: () -> Unit,
        logout: () -> Unit,
        changed: Int,
        defaults: Int,
        variant: Int,
    ) : this(variant, exception, uiType, fontFamily, blurHash, retry, dismiss, toStartPage, login, logout, changed, defaults)

    /**
     * Always builds variant 3. The three action callbacks fill the retry, dismiss and toStartPage
     * slots in that order, so onTopButtonPressed is the only one that can't be null.
     */
    constructor(
        dialogs: ComposableDialogs,
        first: Int?,
        second: Int?,
        third: Int?,
        fourth: Int?,
        fifth: Int?,
        onTopButtonPressed: () -> Unit,
        onSecondAction: (() -> Unit)?,
        onThirdAction: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(3, dialogs, first, second, third, onTopButtonPressed, onSecondAction, onThirdAction, fourth, fifth, changed, defaults)

    /**
     * The incoming changedFlags are ignored; only the stored flags reach the call.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0, 1, 2 -> {
                // The login and logout slots are cast to Function0<Unit>, which checks only the
                // raw function interface at run time.
                ErrorKt.PlaybackErrorContent(
                    exception as PlaybackException,
                    uiType as UiType,
                    fontFamily as FontFamily,
                    blurHash as BlurHash?,
                    retry,
                    dismiss,
                    toStartPage,
                    login as Function0<Unit>,
                    logout as Function0<Unit>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults,
                )
            }
            else -> {
                (exception as ComposableDialogs).ButtonDialog(
                    uiType as Int?,
                    fontFamily as Int?,
                    blurHash as Int?,
                    login as Int?,
                    logout as Int?,
                    retry,
                    dismiss,
                    toStartPage,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults,
                )
            }
        }
    }
}
