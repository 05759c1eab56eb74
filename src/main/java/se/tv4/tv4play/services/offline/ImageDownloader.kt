package se.tv4.tv4play.services.offline

/**
 * Fetches single images and saves them with the given settings, and deletes image files.
 */
interface ImageDownloader {
    fun deleteImages(imagePaths: ArrayList<String>)
    fun downloadImage(
        imageUrl: String,
        fileName: String,
        imageDownloadSettings: ImageDownloadSettings
    )
}
