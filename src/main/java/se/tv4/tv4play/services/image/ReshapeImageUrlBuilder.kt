package se.tv4.tv4play.services.image

/**
 * sourceUrl and urlSuffix are lateinit and throw if read before being set.
 */
class ReshapeImageUrlBuilder {

    private lateinit var sourceUrl: String
    private var width: Int = 0
    private lateinit var urlSuffix: String
}
