package se.tv4.tv4play.domain.model.content.fallback

/**
 * Every field defaults to null, so an empty page is valid and each row may be absent.
 */
data class FallbackPage(
    val title: String? = null,
    val description: String? = null,
    val news: List<FallbackPageRowItem>? = null,
    val programs: List<FallbackPageRowItem>? = null,
    val sports: List<FallbackPageRowItem>? = null,
    val channels: List<FallbackPageRowItem>? = null,
)
