package se.tv4.tv4play.services.fallback

import se.tv4.tv4play.domain.model.content.fallback.FallbackPage

/** Service for fetching fallback page configuration from the server with fallbacks to bundled data. */
interface FallbackService {
  /**
   * Never fails on network or JSON errors from the server; those fall back to the bundled file.
   */
  suspend fun fetchFallbackPage(): FallbackPage
}
