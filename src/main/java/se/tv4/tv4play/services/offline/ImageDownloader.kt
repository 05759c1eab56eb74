package se.tv4.tv4play.services.offline

/**
 * Fetches images, singly or in a batch, and saves them with the given settings.
 */
interface ImageDownloader {
    fun downloadImages(images: ArrayList<String>)
    fun downloadImage(
        imageUrl: String,
        fileName: String,
        imageDownloadSettings: ImageDownloadSettings
    )
}
