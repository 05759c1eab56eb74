/*
 * Saves the user's choice of whether elimination polls open automatically, stored in the poll
 * store under the current user's id, and tells the caller when the write is done.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity

class AutomaticOpenConfirmViewModel(
    private val userStore: UserStore,
    private val pollStore: PollStore
) : ViewModel() {

    fun toggleAutomaticVotingOpen(open: Boolean, onComplete: () -> Unit) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val preference = EliminationPollPreferenceEntity(
                userId = userStore.user.userId.id,
                shouldOpenAutomatically = open
            )
            withContext(context = Dispatchers.IO) {
                pollStore.savePollPreference(preference)
            }
            // onComplete runs on an IO dispatcher thread, not the main thread, and is skipped if
            // viewModelScope is cancelled before the save finishes, for example when the ViewModel
            // is cleared.
            onComplete()
        }
    }
}
