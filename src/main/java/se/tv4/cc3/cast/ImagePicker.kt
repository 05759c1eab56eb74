package se.tv4.cc3.cast

import android.content.Context
import android.graphics.Point
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import se.tv4.tv4play.R
import timber.log.Timber

class ImagePicker(val appContext: Context) :
    com.google.android.gms.cast.framework.media.ImagePicker() {

    private val proxyUrl = "https://imageproxy.example/?source="
    private fun getImageUrl(mediaMetadata: MediaMetadata, type: Int): String? {
        val image = if (mediaMetadata.hasImages()) {
            // The route dialog background always takes the first image; other types take the second
            // when more than one exists, so a list of exactly one falls back to index 0.
            if (mediaMetadata.images.size != 1 && type != IMAGE_TYPE_MEDIA_ROUTE_CONTROLLER_DIALOG_BACKGROUND) {
                mediaMetadata.images[1]
            } else {
                mediaMetadata.images[0]
            }
        } else {
            null
        }

        var url: String? = null
        // Unwrapping keeps the proxy from being applied twice when the URL is rebuilt below.
        if (image?.url != null) {
            // URLs already pointing at the proxy are unwrapped to their source
            url = if (image.url.toString().startsWith(proxyUrl)) {
                image.url.getQueryParameter("source")
            } else {
                image.url.toString()
            }
        }

        return url
    }

    override fun onPickImage(mediaMetadata: MediaMetadata?, type: Int): WebImage? {
        var image: WebImage? = null
        if (mediaMetadata == null) {
            return image
        }

        val url = getImageUrl(mediaMetadata, type)
        if(url != null) {
            var width = 0
            var height = 0

            // Notification and mini controller thumbnails get a square image sized from the
            // notification dimension; other types get a 16:9 box, e.g. width 356 gives height 200.
            if (type == IMAGE_TYPE_NOTIFICATION_THUMBNAIL || type == IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL) {
                width = appContext.resources.getDimensionPixelSize(R.dimen.cc3_notification_image_height)
                height = width
            } else {
                width = appContext.resources.getDimensionPixelSize(R.dimen.cc3_cast_overlay_video_art_size)
                height = (width / 1.778).toInt()
            }

            val point = Point(width, height)
            // Only the width is passed to the proxy, and the source URL is encoded before it is
            // appended.
            val newUrl = "${this.proxyUrl}${Uri.encode(url)}&width=${point.x}"
            Timber.d("NewImageUrl: ${point.x}x${point.y}  - $newUrl")
            image = WebImage(Uri.parse(newUrl), point.x, point.y)
        }

        return image
    }
}
