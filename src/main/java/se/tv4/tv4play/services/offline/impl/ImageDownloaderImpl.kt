/*
 * Fetches images through an image service URL with Glide, scales them to the requested bounds and
 * writes them as compressed files; it also deletes files by path. Downloads are asynchronous:
 * downloadImage starts the Glide request and returns, and the file appears only when
 * onResourceReady writes it.
 */
package se.tv4.tv4play.services.offline.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

import se.tv4.tv4play.services.offline.ImageDownloadSettings
import se.tv4.tv4play.services.offline.ImageDownloader

import timber.log.Timber

class ImageDownloaderImpl(
    private val context: Context,
    private val imageApiUrl: String
) : ImageDownloader {

    override fun downloadImage(
        imageUrl: String,
        localFile: String,
        imageDownloadSettings: ImageDownloadSettings
    ) {
        // The service gets only the source URL and the width; the height limit is applied by
        // Glide's override.
        val imageUri = Uri.parse(imageApiUrl).buildUpon()
            .appendQueryParameter("source", imageUrl)
            .appendQueryParameter("width", imageDownloadSettings.maxWidth.toString())
            .build()

        // An existing file is never fetched again, so a new image for the same id keeps the old
        // file until that file is deleted.
        if (!File(localFile).exists()) {
            try {
                val bitmapRequest = Glide.with(context)
                    .asBitmap()
                    .override(
                        imageDownloadSettings.maxWidth,
                        imageDownloadSettings.maxHeight
                    )
                // load(Uri) also applies the theme and signature step for Android resource URIs.
                val request = bitmapRequest.load(imageUri)

                // onLoadFailed is not overridden, so a failed load writes no file and logs nothing
                // here; the outer catch only sees errors thrown while the request is started.
                request.into(
                    object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // NOOP
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            try {
                                // With append set to false, any earlier partial file is
                                // overwritten. The quality of 75 matters for JPEG, while PNG
                                // ignores it.
                                FileOutputStream(File(localFile), false).apply {
                                    resource.compress(
                                        imageDownloadSettings.compressFormat,
                                        75,
                                        this
                                    )
                                    close()
                                }
                            } catch (exception: IOException) {
                                Timber.e(exception, "Failed to write image to file: $localFile")
                            }
                        }
                    }
                )
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to download: $imageUri")
            }
        } else {
            Timber.d("Already downloaded $localFile")
        }
    }

    override fun deleteImages(imagesToRemove: ArrayList<String>) {
        // Each path is deleted on its own, so a single failure, such as a missing file, is logged
        // and the remaining paths are still deleted.
        imagesToRemove.forEach { imagePath ->
            try {
                Files.delete(Paths.get(imagePath))
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to remove image: $imagePath")
            }
        }
    }
}
