/*
 * Immutable screen state pairing an optional page with the flag passed on as showHeader.
 */
package se.tv4.tv4play.ui.tv.fallback

import se.tv4.tv4play.domain.model.content.fallback.FallbackPage

data class FallbackPageState(
  val page: FallbackPage?,
  val showAllClear: Boolean,
) {
  companion object {
    val EMPTY = FallbackPageState(null, false)
  }
}
