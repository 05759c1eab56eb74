/*
 * Describes a rating: its system, optional age rating, descriptors and product-placement flag.
 */
package se.tv4.nordicplayer.video

data class ContentRating(
    val system: String,
    val ageRating: String?,
    val descriptors: List<String>,
    val isProductPlacement: Boolean,
)
