/*
 * Downloads the images named in offline metadata into a local folder and rewrites the metadata to
 * point at the saved files. Program and asset images use the poster settings and the profile image
 * uses the thumbnail settings, each fetched through ImageDownloader. clearCache removes files in
 * the folder that MetadataStore no longer lists, and it also runs once when the object is built.
 */
package se.tv4.tv4play.services.offline.impl

import android.graphics.Bitmap

import java.io.File

import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.services.offline.ImageDownloadSettings
import se.tv4.tv4play.services.offline.ImageDownloadUseCase
import se.tv4.tv4play.services.offline.ImageDownloader

class ImageDownloadUseCaseImpl(
    private val imageDownloader: ImageDownloader,
    private val metadataStore: MetadataStore,
    private val downloadPath: String
) : ImageDownloadUseCase {
    /**
     * This runs before the settings fields below are initialized, which works because clearCache
     * uses only downloadPath, metadataStore and imageDownloader.
     */
    init {
        val folderFile = File(downloadPath)
        if (!folderFile.exists()) {
            folderFile.mkdirs()
        }
        clearCache()
    }

    private val posterSettings =
        ImageDownloadSettings(
            maxHeight = 169,
            maxWidth = 300,
            compressFormat = Bitmap.CompressFormat.JPEG,
            fileExt = "jpg"
        )
    private val thumbnailSettings =
        ImageDownloadSettings(
            maxHeight = 50,
            maxWidth = 50,
            compressFormat = Bitmap.CompressFormat.PNG,
            fileExt = "png"
        )

    override fun processMetadata(offlineMetadata: OfflineMetadata): OfflineMetadata {
        val programImageFile =
            downloadImage(
                offlineMetadata.programId,
                offlineMetadata.programImage,
                posterSettings
            )
        val imageUrlFile =
            downloadImage(
                offlineMetadata.assetId,
                offlineMetadata.imageUrl,
                posterSettings
            )
        val profileImageFile =
            downloadImage(
                offlineMetadata.userId + offlineMetadata.profileId,
                offlineMetadata.profileImage,
                thumbnailSettings
            )

        return offlineMetadata.copy(
            profileImage = profileImageFile,
            programImage = programImageFile,
            imageUrl = imageUrlFile
        )
    }

    override fun clearCache() {
        val currentImageUrls = metadataStore.getImageUrls()
        val downloadPathFolder = File(downloadPath)
        // listFiles returns null when the folder is missing or unreadable, and then nothing is
        // deleted.
        val imagesToRemove = downloadPathFolder
            .listFiles()
            ?.map { it.absolutePath }
            ?.filter { it !in currentImageUrls }

        imagesToRemove?.let { images ->
            val imageList = ArrayList(images)
            imageDownloader.deleteImages(imageList)
        }
    }

    fun downloadImage(
        imagePrefix: String,
        imageUrl: String,
        imageDownloadSettings: ImageDownloadSettings
    ): String {
        if (imageUrl.isEmpty()) {
            return imageUrl
        }

        // The path is built by plain concatenation, so downloadPath must end with a separator:
        // "/img/" plus "42" gives "/img/42.jpg". clearCache later matches these strings against
        // absolute paths.
        val localFile = "$downloadPath$imagePrefix.${imageDownloadSettings.fileExt}"
        imageDownloader.downloadImage(imageUrl, localFile, imageDownloadSettings)
        return localFile
    }
}
