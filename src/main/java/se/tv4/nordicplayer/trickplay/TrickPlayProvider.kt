/*
 * Supplies seek-preview thumbnails from a WebVTT file whose cue text names an image path and an
 * xywh region inside that image. getImage starts requestThumbnailCues once and keeps it in
 * imageMapJob. It then picks the cue nearest in time, resolves its path against the cue file's
 * directory and loads the bitmap through Glide. Bitmaps go into an in-memory LRU cache bounded in
 * bytes, and the neighbouring images are preloaded. hasCues stays null until the first cue request
 * ends. The HTTP client's disk cache is shared across instances through the companion object.
 */
package se.tv4.nordicplayer.trickplay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.OptIn
import androidx.collection.LruCache
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.abs
import java.io.File
import java.net.HttpURLConnection
import java.net.URLEncoder
import okhttp3.Cache
import okhttp3.OkHttpClient
import se.tv4.nordicplayer.util.fetchBytes
import se.tv4.nordicplayer.util.httpStatusCode
import se.tv4.nordicplayer.video.Thumbnails
import timber.log.Timber

/**
 * Provides thumbnail images for trick play/seeking.
 */
@OptIn(UnstableApi::class)
internal class TrickPlayProvider(
    val thumbnails: Thumbnails,
    httpClient: OkHttpClient,
    private val proxyUrl: String?,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) {
    private val thumbnailsUrl = thumbnails.url
    /**
     * newBuilder keeps the injected client's configuration and only adds the shared disk cache.
     */
    private val httpClient = httpClient.newBuilder()
        .cache(sharedCache(context))
        .build()
    private val webvttParser = WebvttParser()
    /**
     * Must match the whole cue text, e.g. "sprite.jpg#xywh=0,90,160,90": group 1 is the path, and
     * groups 2 to 5 are x, y, width and height as unsigned digits.
     */
    private val fragmentRegex = "([^#]*)#xywh=([0-9]+),([0-9]+),([0-9]+),([0-9]+)".toRegex()
    /**
     * Everything up to and including the last slash, so "a/b/thumbs.vtt" gives "a/b/". Without a
     * slash the whole URL becomes the prefix.
     */
    private val baseUrl = thumbnailsUrl.lastIndexOf('/').let { lastSlashIndex ->
        if (lastSlashIndex >= 0) thumbnailsUrl.substring(0, lastSlashIndex + 1) else thumbnailsUrl
    }
    /**
     * The limit is in bytes, because sizeOf reports each bitmap's allocationByteCount, so roughly
     * 50 MB of decoded bitmaps.
     */
    private val imageCache = ImageCache(50_000_000)
    /**
     * Holds the one cue request. A failed request completes with an empty list, which later calls
     * reuse rather than retrying.
     */
    var imageMapJob: Deferred<List<TrickPlayImage>>? = null

    /**
     * null means the cue request has not finished yet; afterwards it tells whether any usable
     * image was parsed.
     */
    private val _hasCues = MutableStateFlow<Boolean?>(null)
    val hasCues: StateFlow<Boolean?> = _hasCues

    suspend fun getImage(timeMs: Long): ImageRegion? {
        Timber.d("Get trick play image at: $timeMs")
        // Reuses the stored job if there is one; otherwise it starts the request in the provider's
        // scope and stores it before awaiting.
        val imageMap = imageMapJob?.await() ?: coroutineScope.async {
            requestThumbnailCues()
        }.also {
            imageMapJob = it
        }.await()
        if (imageMap.isEmpty()) {
            return null
        }

        // Picks the cue with the smallest absolute time difference. For cues at 0, 10000 and 20000
        // and timeMs 14000, it picks 10000 (4000 versus 6000). On a tie the earlier cue wins.
        val image = imageMap.minByOrNull { abs(it.timeMs - timeMs) }
            ?: run {
                Timber.d("No trick play image at: $timeMs")
                return null
            }

        val imageUrl = imageUrl(image)
        Timber.d("Trick play image URL: $imageUrl")

        // null when Glide reports a load failure.
        val bitmap = loadImage(imageUrl) ?: return null

        // Preload the previous and next images
        val imageIndex = imageMap.indexOf(image)
        // Neighbours follow cue order. They are loaded in fire-and-forget coroutines only to fill
        // imageCache, so scrubbing onward can hit the cache.
        if (imageIndex >= 0) {
            imageMap.getOrNull(imageIndex - 1)?.let { previousImage ->
                coroutineScope.launch {
                    loadImage(imageUrl(previousImage))
                }
            }
            imageMap.getOrNull(imageIndex + 1)?.let { nextImage ->
                coroutineScope.launch {
                    loadImage(imageUrl(nextImage))
                }
            }
        }

        return ImageRegion(
            image = bitmap,
            regionX = image.regionX,
            regionY = image.regionY,
            regionWidth = image.regionWidth,
            regionHeight = image.regionHeight,
        )
    }

    private suspend fun requestThumbnailCues(): List<TrickPlayImage> {
        // Both the network fetch and the parsing run on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            try {
                Timber.d("Request trick play cues from $thumbnailsUrl")

                // Send the system's default HTTP agent as user agent
                val httpData = httpClient.fetchBytes(
                    thumbnailsUrl,
                    userAgent = System.getProperty("http.agent") ?: "",
                )
                val subtitles = mutableListOf<CuesWithTiming>()
                // allCues makes the parser hand every cue to the callback.
                val subtitleOutputOption = SubtitleParser.OutputOptions.allCues()

                webvttParser.parse(
                    httpData,
                    0,
                    httpData.size,
                    subtitleOutputOption,
                ) { value: CuesWithTiming ->
                    subtitles += value
                }

                Timber.d("${subtitles.size} trick play cues loaded")
                // Cues whose text does not match fragmentRegex are dropped.
                subtitles
                    .mapNotNull { cue -> parseImage(cue) }
            } catch (e: Exception) {
                // A 404 is logged only as a debug message, as missing trick play. Any failure,
                // including a parse error, yields an empty list.
                val httpStatus = e.httpStatusCode
                if (httpStatus == HttpURLConnection.HTTP_NOT_FOUND) {
                    Timber.d("No trick play for $thumbnailsUrl")
                } else {
                    Timber.e(e, "Trick play request failed")
                }

                emptyList()
            }
        }

        // Set on both success and failure, so observers always leave the null state after the
        // first request.
        _hasCues.value = result.isNotEmpty()

        return result
    }

    private fun parseImage(cue: CuesWithTiming): TrickPlayImage? {
        // Only the first cue's text in each timed entry is read.
        val firstCue = cue.cues.firstOrNull()
        val cueText = firstCue?.text

        return if (cueText == null) {
            null
        } else {
            val matchResult = fragmentRegex.matchEntire(cueText)
            if (matchResult == null) {
                null
            } else {
                TrickPlayImage(
                    timeMs = cue.startTimeUs / 1000L,
                    path = matchResult.groups[1]?.value ?: return null,
                    regionX = matchResult.parseGroupInt(2) ?: return null,
                    regionY = matchResult.parseGroupInt(3) ?: return null,
                    regionWidth = matchResult.parseGroupInt(4) ?: return null,
                    regionHeight = matchResult.parseGroupInt(5) ?: return null,
                )
            }
        }
    }

    /**
     * Digits beyond Int range make toInt throw. Because parsing runs inside the try in
     * requestThumbnailCues, that turns the whole cue list empty.
     */
    private fun MatchResult.parseGroupInt(group: Int): Int? =
        groups[group]?.value?.toInt()

    private fun imageUrl(trickPlayImage: TrickPlayImage): String =
        "$baseUrl${trickPlayImage.path}"

    private suspend fun loadImage(
        imageUrl: String,
    ): Bitmap? {
        // Keyed by the unproxied URL, so entries stay valid whether or not a proxy is set.
        imageCache.get(imageUrl)?.let { return it }

        return suspendCancellableCoroutine { continuation ->
            val url = if (proxyUrl == null) {
                imageUrl
            } else {
                "$proxyUrl/?source=" +
                    URLEncoder.encode(imageUrl, Charsets.UTF_8.name())
            }

            Glide
                .with(context)
                .asBitmap()
                .load(url)
                .into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            Timber.d("Trick play image loaded from $url")
                            // Cached before resuming, so the caller and any later lookup see the
                            // same bitmap.
                            imageCache.put(imageUrl, resource)
                            continuation.resume(resource)
                        }

                        // Nothing to release here; the bitmap has already been handed over through
                        // the continuation.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Timber.d("Trick play image loading failed")
                            // Resumes with null instead of an exception, so getImage just returns
                            // null.
                            continuation.resume(null)
                        }
                    },
                )
        }
    }

    private class ImageCache(
        size: Int,
    ) : LruCache<String, Bitmap>(size) {

        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.allocationByteCount
        }
    }

    private companion object {
        /**
         * Process-wide, so every provider reuses one Cache object for the same directory.
         */
        private var cache: Cache? = null

        /**
         * Synchronized so that concurrent first calls create only one Cache. The size is 20 × 1024
         * × 1024 = 20,971,520 bytes on disk.
         */
        @Synchronized
        fun sharedCache(context: Context): Cache =
            cache ?: Cache(
                File(context.cacheDir, "trickplay_http_cache"),
                20 * 1024 * 1024.toLong(),
            ).also { cache = it }
    }
}
