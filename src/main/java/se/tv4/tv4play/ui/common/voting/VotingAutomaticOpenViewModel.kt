/*
 * Lets a user choose whether elimination polls open automatically and keeps that choice for each
 * user in PollStore. isAutomaticOpen turns PollStore's observePolls flow for the user id read at
 * construction into LiveData. toggleAutomaticVotingOpen saves a new preference entity away from
 * the main thread.
 */
package se.tv4.tv4play.ui.common.voting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import se.tv4.tv4play.services.tracking.TrackingManager

class VotingAutomaticOpenViewModel(
    private val userStore: UserStore,
    private val pollStore: PollStore,
    trackingManager: TrackingManager,
) : ViewModel() {

    val isAutomaticOpen = pollStore.observePolls(userStore.user.userId.id).asLiveData()

    /**
     * Each call builds a new entity from the current user id and the checked value, and the save
     * runs on the IO dispatcher.
     */
    fun toggleAutomaticVotingOpen(checked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val preference = EliminationPollPreferenceEntity(userId = userStore.user.userId.id, shouldOpenAutomatically = checked)
            withContext(Dispatchers.IO) {
                pollStore.savePollPreference(preference)
            }
        }
    }

    data class TrackingParams(val assetId: String?, val isStream: Boolean)
}
