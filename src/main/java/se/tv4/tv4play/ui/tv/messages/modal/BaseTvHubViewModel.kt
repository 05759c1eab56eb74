/*
 * Loads remote config and then the next modal message in a coroutine, publishing the message
 * through pendingMessage. messages is the same object exposed read-only. pendingMessage and
 * messageStore stay public so the activity can clear a shown message and record its date.
 */
package se.tv4.tv4play.ui.tv.messages.modal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction

class BaseTvHubViewModel(
  private val remoteConfigAction: LoadRemoteConfigAction,
  val messageStore: MessageStore,
  private val fetchMessagesAction: MessagesToShowUseCase,
) : ViewModel() {
  val pendingMessage = MutableLiveData<ModalMessage?>()
  val messages: LiveData<ModalMessage?> = pendingMessage

  /**
   * Holds the running load so that a repeated call can cancel it first.
   */
  private var loadJob: Job? = null

  fun loadRemoteConfigAndMessages(isPlayStoreInstalled: Boolean) {
    loadJob?.cancel()
    loadJob =
      viewModelScope.launch {
        // Config is fetched before messages, so message selection only starts after fetchConfig
        // returns.
        remoteConfigAction.fetchConfig()
        // viewModelScope runs on the main dispatcher, which setting value requires; this replaces
        // any message still pending.
        pendingMessage.value = fetchMessagesAction.getNextModalMessage(isPlayStoreInstalled)
      }
  }
}
