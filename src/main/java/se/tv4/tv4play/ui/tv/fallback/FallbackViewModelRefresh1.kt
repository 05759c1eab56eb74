package se.tv4.tv4play.ui.tv.fallback

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun FallbackViewModel.refresh(scope: CoroutineScope) {
  try {
    // Only page is replaced, in the state as it is once the page is fetched, so an all-clear set
    // meanwhile stays. On an IOException the previous page stays.
    val page = fallbackService.fetchFallbackPage()
    state.value = state.value.copy(page = page)
  } catch (e: IOException) {
    Timber.e(e, "Failed to fetch fallback page")
  }
}
