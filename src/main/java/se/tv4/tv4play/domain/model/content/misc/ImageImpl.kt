/*
 * Simplest image variant: only a URL, with no loading-placeholder data.
 */
package se.tv4.tv4play.domain.model.content.misc

data class ImageImpl(
    override val url: String,
) : Image
