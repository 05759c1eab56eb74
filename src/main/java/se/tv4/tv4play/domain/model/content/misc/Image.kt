/*
 * Sealed image type whose only shared property is the image URL.
 */
package se.tv4.tv4play.domain.model.content.misc

sealed interface Image {
    val url: String
}
