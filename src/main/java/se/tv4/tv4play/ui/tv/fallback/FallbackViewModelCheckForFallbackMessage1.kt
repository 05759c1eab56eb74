/*
 * Fetches service messages and, when none is a fallback message, sets showAllClear on the current
 * state while keeping its page.
 */
package se.tv4.tv4play.ui.tv.fallback

import kotlinx.coroutines.CoroutineScope
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.domain.model.message.isFallback
import timber.log.Timber

suspend fun FallbackViewModel.checkForFallbackMessage(scope: CoroutineScope) {
  try {
    val messages = serviceMessagesService.fetchServiceMessages()
    // An empty message list also matches none, so it sets showAllClear to true.
    if (messages.none(ServiceMessage::isFallback)) {
      state.value = state.value.copy(showAllClear = true)
    }
  } catch (e: RemoteApiException) {
    // A RemoteApiException leaves the state unchanged. Any other exception propagates to the caller.
    Timber.e(e, "Failed to fetch service message")
  }
}
