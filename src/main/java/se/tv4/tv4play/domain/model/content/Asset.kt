package se.tv4.tv4play.domain.model.content

/**
 * A [Asset] has an ID and must override [hashCode].
 */
interface Asset {
    val id: String

    /**
     * Redeclared so every implementation must provide hashCode explicitly, typically through a
     * data class.
     */
    override fun hashCode(): Int
}
