package se.tv4.tv4play.services.image

import android.net.Uri

/**
 * baseUrl and sourceImageUrl are lateinit and throw if read before being set.
 */
class ReshapeImageUrlBuilder {

    private lateinit var baseUrl: String
    private var width: Int = 0
    private lateinit var sourceImageUrl: String

    fun baseImageUrl(url: String): ReshapeImageUrlBuilder = apply { baseUrl = url }

    fun imageUrl(url: String): ReshapeImageUrlBuilder = apply { sourceImageUrl = url }

    fun width(width: Int): ReshapeImageUrlBuilder = apply { this.width = width }

    // The image is passed to the proxy as its "source" parameter; a width of 0 is left out.
    fun build(): String {
        val builder = Uri.parse(baseUrl).buildUpon().appendQueryParameter("source", sourceImageUrl)
        if (width > 0) builder.appendQueryParameter("width", width.toString())
        return builder.build().toString()
    }
}
