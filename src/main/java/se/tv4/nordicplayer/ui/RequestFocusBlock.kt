/*
 * Suspend block that asks the given FocusRequester for focus when it runs, ignoring the coroutine
 * scope it receives.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

internal class RequestFocusBlock(private val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        requester.requestFocus()
    }
}
