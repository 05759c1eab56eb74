/*
 * Publishes the one service message the banner should show, or null when there is none. Dismissing
 * a message and then refreshing replaces it with the next one from the use case.
 */
package se.tv4.tv4play.ui.common.message.banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.services.message.MessagesToShowUseCase

class MessageBannerViewModel(
    private val messagesToShowUseCase: MessagesToShowUseCase,
) : ViewModel() {

    private val messagesLiveData = MutableLiveData<ServiceMessage?>()
    val visibleMessages: MutableLiveData<ServiceMessage?> = messagesLiveData

    fun markAsSeen(message: ServiceMessage) {
        // Dismissal runs before the refresh is launched, so the lookup of the next message already
        // sees it as dismissed.
        messagesToShowUseCase.dismissServiceMessage(message)
        viewModelScope.launch {
            refresh()
        }
    }

    suspend fun refresh() {
        // Assigning value needs the main thread, which viewModelScope's default dispatcher
        // provides.
        messagesLiveData.value = messagesToShowUseCase.getNextServiceMessage()
    }
}
