package se.tv4.tv4play.ui.tv.fallback

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun FallbackViewModel.refresh(scope: CoroutineScope) {
  try {
    // Only page is replaced. On an IOException the previous page stays.
    state.value = state.value.copy(page = fallbackService.fetchFallbackPage())
  } catch (e: IOException) {
    Timber.e(e, "Failed to fetch fallback page")
  }
}
