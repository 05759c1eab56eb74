/*
 * Holds both services and a mutable state that starts as EMPTY and is exposed as pages through its
 * liveData. The extension functions update this state.
 */
package se.tv4.tv4play.ui.tv.fallback

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.api.messages.ServiceMessagesService
import se.tv4.tv4play.services.fallback.FallbackService
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class FallbackViewModel(
  val serviceMessagesService: ServiceMessagesService,
  val fallbackService: FallbackService,
): ViewModel() {
  val state = MutableLiveState(FallbackPageState.EMPTY)
  val pages = state.liveData
}
