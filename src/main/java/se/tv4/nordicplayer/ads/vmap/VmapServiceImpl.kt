/*
 * Fetches VAST XML over HTTP on the IO dispatcher and turns one Ad element into a VastAd by
 * walking an XmlPullParser forward one event at a time. doHttpRequest sends a GET with the system
 * user agent, throws IOException for a failed response, and hands a namespace-unaware parser over
 * the response body to a caller-supplied block. parseAd expects the parser to sit on an Ad start
 * tag and consumes events up to the matching Ad end tag, passing tracking sections to
 * parseTrackingEvents and parseTrackingEvent, which advance that same parser. trackEvent requests
 * a tracking URL with the same user agent and ignores the bytes returned. The date formats and the
 * MIME list in the companion are shared by every instance.
 */
package se.tv4.nordicplayer.ads.vmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import se.tv4.nordicplayer.ads.AdSource
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.vmap.data.VastAd
import se.tv4.nordicplayer.ads.vmap.data.VastMediaFile
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEvent
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEventType
import se.tv4.nordicplayer.util.fetchBytes
import timber.log.Timber
import android.util.Xml
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class VmapServiceImpl(
    private val httpClient: OkHttpClient,
) : VmapService {
    /**
     * Read once per instance; orEmpty turns an unset property into a non-null header value.
     */
    private val userAgent = System.getProperty("http.agent").orEmpty()

    /**
     * Switches to the IO dispatcher because fetchBytes runs a blocking request; the returned bytes
     * are discarded.
     */
    override suspend fun trackEvent(event: VastTrackingEvent) {
        withContext(Dispatchers.IO) {
            httpClient.fetchBytes(event.url, userAgent)
        }
    }

    /**
     * The parser block receives this service along with the parser, so the VMAP-level parsing can
     * call back into parseAd and the tracking parsers.
     */
    override suspend fun loadVastAd(url: String): VastAd? = doHttpRequest(url) { VmapXmlParser.vast(this, it) }

    /**
     * Both the network call and parseBlock run inside the IO context, so the blocking reads that
     * pull XML from the body happen off the caller's thread.
     */
    suspend fun <T> doHttpRequest(
        url: String,
        parseBlock: (parser: XmlPullParser) -> T,
    ): T {
        return withContext(Dispatchers.IO) {
            val fetchStartTime = System.currentTimeMillis()

            val request = Request.Builder()
                .url(url)
                .header("User-Agent", userAgent)
                .get()
                .build()

            val response = httpClient.newCall(request).execute()

            val body = response.body
            // isSuccessful covers only codes 200 to 299, so redirects that are not followed,
            // client errors and server errors all end up in the IOException, along with any body
            // text for the log.
            if (!response.isSuccessful || body == null) {
                throw IOException("VAST request failed, code: ${response.code}, message: ${body?.string()}")
            }

            Timber.d("Vast response: ${response.code}")

            val parseStartTime = System.currentTimeMillis()

            // use closes the reader as soon as parseBlock returns or throws, so parseBlock has to
            // finish reading everything it needs before it returns.
            val result = body.charStream().use {
                val parser = Xml.newPullParser()
                // With namespace processing off, prefixed names such as "vmap:Tracking" arrive
                // verbatim, which is why parseTrackingEvents compares against both the plain and
                // the prefixed form.
                parser.setFeature(
                    XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                    false,
                )
                parser.setInput(it)
                parseBlock(parser)
            }

            Timber.d("Parse time taken: ${System.currentTimeMillis().minus(parseStartTime)}ms")
            Timber.d("Total time taken: ${System.currentTimeMillis().minus(fetchStartTime)}ms")

            result
        }
    }

    fun parseAd(parser: XmlPullParser, allowProgressive: Boolean): VastAd? {
        // True between the Linear start and end tags; MediaFiles, Duration, TrackingEvents,
        // ClickThrough and ClickTracking found outside that range are ignored.
        var inLinear = false

        // vast:Ad.id, read from the start tag the parser is positioned on
        val id: String? = parser.getAttributeValue(null, "id")
        var adTitle: String? = null
        var duration: Long? = null
        var adType = AdType.DEFAULT
        var source = AdSource.DEFAULT
        var creativeId: String? = null
        var universalAdId: String? = null
        var clickThroughUrl: String? = null
        // Replaced rather than appended to, so if a second Linear MediaFiles block appears, it
        // overrides the first.
        var mediaFiles: List<VastMediaFile> = emptyList()
        // Gathers events from Impression, Error, ClickTracking and Linear TrackingEvents in
        // document order.
        val trackingEvents = arrayListOf<VastTrackingEvent>()

        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "Linear" -> {
                            inLinear = true
                        }
                        "MediaFiles" -> {
                            if (inLinear) {
                                // The inner loop consumes everything up to the MediaFiles end tag,
                                // so the outer loop resumes after the whole block.
                                mediaFiles = buildList {
                                    while (true) {
                                        when (parser.next()) {
                                            XmlPullParser.START_TAG -> {
                                                if (parser.name == "MediaFile") {
                                                    // Attributes have to be read before nextText() moves past the start tag
                                                    val bitrate = parser.findAttributeValue("bitrate")?.toIntOrNull()
                                                    val width = parser.findAttributeValue("width")?.toIntOrNull()
                                                    val height = parser.findAttributeValue("height")?.toIntOrNull()
                                                    val type = parser.findAttributeValue("type")
                                                    val url = parser.nextText()?.trim()
                                                    // An entry needs a type and a URL; when
                                                    // allowProgressive is true any type passes,
                                                    // otherwise only the types in supportedMimeTypes do.
                                                    // For example, type "application/x-mpegURL" is
                                                    // logged and dropped when it is false.
                                                    if (url != null && type != null && (allowProgressive || type in supportedMimeTypes)) {
                                                        add(VastMediaFile(type, url, bitrate, width, height))
                                                    } else {
                                                        Timber.d("Unsupported media: type: $type, url: $url")
                                                    }
                                                }
                                            }
                                            XmlPullParser.END_TAG -> {
                                                if (parser.name == "MediaFiles") {
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // VAST
                        "AdTitle" -> {
                            // vast:AdTitle
                            adTitle = parser.nextText()?.trim()
                        }
                        "Duration" -> {
                            // vast:Linear.duration
                            if (inLinear) {
                                // Parsed in UTC, so "00:00:15" gives 15000 ms. DateFormat.parse
                                // reads only the leading match, so "00:00:15.500" also gives
                                // 15000, and text that does not match throws ParseException.
                                duration = parser.nextText()?.trim()?.let {
                                    synchronized(timeFormat) { timeFormat.parse(it)?.time }
                                }
                            }
                        }
                        "UniversalAdId" -> {
                            // vast:Creative.UniversalAdId
                            universalAdId = parser.nextText()?.trim()
                        }
                        "Creative" -> {
                            // vast:Creative.AdID
                            creativeId = parser.findAttributeValue("AdID")
                        }
                        "Impression" -> {
                            // vast:Impression
                            val event = parseTrackingEvent(parser, VastTrackingEventType.IMPRESSION)
                            if (event != null) {
                                trackingEvents.add(event)
                            }
                        }
                        "TrackingEvents" -> {
                            // vast:TrackingEvents
                            if (inLinear) {
                                // parseTrackingEvents consumes up to the TrackingEvents end tag,
                                // so those Tracking children never reach this loop.
                                trackingEvents.addAll(parseTrackingEvents(parser))
                            }
                        }
                        // VAST Extensions
                        "CreativeParameter" -> {
                            // vast:Linear.vastextensions:CreativeExtensions.vastextensions:CreativeParameters.vastextensions:CreativeParameter
                            if (parser.getAttributeValue(null, "name") == "AdType") {
                                // Matching is case-insensitive through lowercase; an unknown value
                                // maps to null and the elvis keeps the current adType.
                                parser.nextText()?.trim()?.lowercase()?.let {
                                    adType = when (it) {
                                        "sponsor" -> {
                                            AdType.SPONSOR
                                        }
                                        "trailer" -> {
                                            AdType.TRAILER
                                        }
                                        "bumper" -> {
                                            AdType.BUMPER
                                        }
                                        else -> {
                                            null
                                        }
                                    } ?: adType
                                }
                            }
                        }
                        "Programmatic" -> {
                            // vast:vastextensions:Programmatic
                            source = AdSource.PROGRAMMATIC
                        }
                        "ClickThrough" -> {
                            // vast:Linear.VideoClicks.ClickThrough
                            if (inLinear) {
                                // A ClickThrough that is blank after trimming becomes null rather
                                // than an empty URL.
                                clickThroughUrl = parser.nextText()?.trim()?.ifEmpty {
                                    null
                                }
                            }
                        }
                        "ClickTracking" -> {
                            // vast:Linear.VideoClicks.ClickTracking
                            if (inLinear) {
                                val event = parseTrackingEvent(parser, VastTrackingEventType.CLICK)
                                if (event != null) {
                                    trackingEvents.add(event)
                                }
                            }
                        }
                        "Error" -> {
                            // vast:Error
                            val event = parseTrackingEvent(parser, VastTrackingEventType.ERROR)
                            if (event != null) {
                                trackingEvents.add(event)
                            }
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    when (parser.name) {
                        "Ad" -> {
                            // If no media file passed the type filter, the whole ad is dropped,
                            // even when tracking events were found.
                            if (mediaFiles.isEmpty()) {
                                return null
                            }

                            // sortedBy puts null bitrates first. For example, [5000, null, 1200,
                            // 2500] becomes [null, 1200, 2500, 5000], and the filter below keeps
                            // [1200, 2500]; for [null, 4000] the filter finds nothing, so [null,
                            // 4000] is returned unchanged.
                            mediaFiles = mediaFiles.sortedBy {
                                it.bitrate
                            }

                            // Prefer media files with a bitrate of at most 3000, otherwise keep all of them
                            val filteredMediaFiles = buildList {
                                mediaFiles.forEach {
                                    val bitrate = it.bitrate
                                    if (bitrate != null && bitrate <= 3000) {
                                        add(it)
                                    }
                                }
                            }.ifEmpty {
                                mediaFiles
                            }

                            return VastAd(
                                id,
                                adTitle,
                                duration,
                                trackingEvents,
                                filteredMediaFiles,
                                clickThroughUrl,
                                adType,
                                source,
                                creativeId,
                                universalAdId,
                            )
                        }
                        "Linear" -> {
                            // Resetting the flag means elements that follow the Linear block, such
                            // as companion creatives, are not treated as linear data.
                            inLinear = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects the parser on a TrackingEvents start tag and returns once the matching end tag is
     * reached, keeping the events in document order.
     */
    fun parseTrackingEvents(parser: XmlPullParser): ArrayList<VastTrackingEvent> {
        val trackingEvents = ArrayList<VastTrackingEvent>()
        loop@ while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    // Entries with a known event name and text are kept; an unknown name is
                    // logged, and the entry is skipped.
                    if (parser.name == "Tracking" || parser.name == "vmap:Tracking") {
                        val type = parser.getAttributeValue(null, "event")
                        val url = parser.nextText()?.trim()
                        val eventType = when (type) {
                            "acceptInvitation" -> VastTrackingEventType.ACCEPT_INVITATION
                            "breakStart" -> VastTrackingEventType.BREAK_START
                            "close" -> VastTrackingEventType.CLOSE
                            "complete" -> VastTrackingEventType.COMPLETE
                            "firstQuartile" -> VastTrackingEventType.FIRST_QUARTILE
                            "midpoint" -> VastTrackingEventType.MIDPOINT
                            "mute" -> VastTrackingEventType.MUTE
                            "pause" -> VastTrackingEventType.PAUSE
                            "playerCollapse" -> VastTrackingEventType.PLAYER_COLLAPSE
                            "playerExpand" -> VastTrackingEventType.PLAYER_EXPAND
                            "resume" -> VastTrackingEventType.RESUME
                            "thirdQuartile" -> VastTrackingEventType.THIRD_QUARTILE
                            "unmute" -> VastTrackingEventType.UNMUTE
                            else -> {
                                Timber.d("Unknown tracking event type: $type")
                                null
                            }
                        }
                        if (url != null && eventType != null) {
                            trackingEvents.add(VastTrackingEvent(eventType, url))
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "TrackingEvents" || parser.name == "vmap:TrackingEvents") {
                        break@loop
                    }
                }
            }
        }
        return trackingEvents
    }

    /**
     * Reads the element's text and leaves the parser on its end tag; with no text, no event is
     * created.
     */
    private fun parseTrackingEvent(parser: XmlPullParser, type: VastTrackingEventType): VastTrackingEvent? {
        return parser.nextText()?.trim()?.let {
            VastTrackingEvent(type, it)
        }
    }

    companion object {
        /**
         * SimpleDateFormat is not thread-safe, so every parse running on the IO dispatcher locks
         * this shared instance, as it does preciseTimeFormat.
         */
        private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

        val preciseTimeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

        /**
         * Setting both formats to UTC makes a parsed "HH:mm:ss" value equal the plain duration,
         * with no local zone offset added.
         */
        init {
            timeFormat.timeZone = TimeZone.getTimeZone("UTC")
            preciseTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
        }

        /**
         * Checked only when parseAd is called with allowProgressive set to false.
         */
        private val supportedMimeTypes = listOf(
            "video/mp4",
            "video/webm",
            "video/3gpp",
            "audio/mp4",
            "audio/mpeg",
        )

        /**
         * Scans attributes in order by name without regard to namespace, returns the first match,
         * and returns null when the attribute is absent.
         */
        private fun XmlPullParser.findAttributeValue(name: String): String? {
            for (i in 0 until attributeCount) {
                if (getAttributeName(i) == name) {
                    return getAttributeValue(i)
                }
            }
            return null
        }
    }
}
