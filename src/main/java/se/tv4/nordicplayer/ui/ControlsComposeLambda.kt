/*
 * Restarts the controls layout with the values captured at construction and passes them to
 * ControlsKt.ControlsLayout in field order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks

/**
 * Recompose callback for the controls layout.
 */
class ControlsComposeLambda(
    @JvmField val languageTracks: LanguageTracks?,
    @JvmField val selectLanguage: Function0<*>,
    @JvmField val hideControls: Function0<*>,
    @JvmField val primaryFlag: Boolean,
    @JvmField val player: Player,
    @JvmField val overrides: Overrides,
    @JvmField val secondaryFlag: Boolean,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The caller's changedFlags is ignored. The stored changed mask gets bit 0 set, so a stored 0
     * is passed on as 1.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        ControlsKt.ControlsLayout(
            languageTracks,
            selectLanguage,
            hideControls,
            primaryFlag,
            player,
            overrides,
            secondaryFlag,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
