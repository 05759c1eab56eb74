/*
 * Emits the key code into events as a CustomKeyEvent with value 2.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.nordicplayer.ui.CustomKeyEvent

internal suspend fun TvPlayerActivity.onKeyDown1(keyCode: Int) {
    events.emit(
        CustomKeyEvent(
            keyCode,
            2
        )
    )
}
