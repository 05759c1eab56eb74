/*
 * Feeds hand-written VMAP and VAST text to VmapXmlParser's vmap and vast functions through an
 * Android pull parser. Namespace processing is off, so prefixed tags such as vmap:AdBreak arrive
 * under their full names. One test checks how breaks are filtered and ordered and how the ads of a
 * pod are sorted. The other two check a VAST reply with no Ad and an Ad without an id attribute.
 * Each parse function is invoked with a VmapServiceImpl on a plain OkHttpClient and the prepared
 * parser.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ads.vmap

import android.util.Xml
import java.io.StringReader
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEventType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmapXmlParserTest {

    /**
     * Builds one inline ad with the given id, sequence and duration. It has a linear creative with
     * AdID c-<id> and a single mp4 media file at ads.example/<id>.mp4.
     */
    private fun ad(id: String, sequence: Int, duration: String) = """
        <Ad id="$id" sequence="$sequence"><InLine><AdTitle>$id</AdTitle><Creatives><Creative AdID="c-$id"><Linear>
          <Duration>$duration</Duration>
          <MediaFiles><MediaFile type="video/mp4" bitrate="1200" width="1280" height="720">https://ads.example/$id.mp4</MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad>"""

    /**
     * The breaks are out of order on purpose. First comes a mid-roll at 10 minutes whose pod lists
     * sequence 2 before 1, then an "end" post-roll, then a "start" pre-roll with a breakStart
     * tracking URL.
     */
    private val document = """<?xml version="1.0" encoding="UTF-8"?>
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          <vmap:AdBreak timeOffset="00:10:00.000" breakType="linear">
            <vmap:AdSource><vmap:VASTAdData><VAST version="3.0">${ad("mid-2", 2, "00:00:20")}${ad("mid-1", 1, "00:00:15")}</VAST></vmap:VASTAdData></vmap:AdSource>
          </vmap:AdBreak>
          <vmap:AdBreak timeOffset="end" breakType="linear">
            <vmap:AdSource><vmap:VASTAdData><VAST version="3.0">${ad("post", 1, "00:00:10")}</VAST></vmap:VASTAdData></vmap:AdSource>
          </vmap:AdBreak>
          <vmap:AdBreak timeOffset="start" breakType="linear">
            <vmap:AdSource><vmap:VASTAdData><VAST version="3.0">${ad("pre", 1, "00:00:30")}</VAST></vmap:VASTAdData></vmap:AdSource>
            <vmap:TrackingEvents><vmap:Tracking event="breakStart">https://ads.example/break-start</vmap:Tracking></vmap:TrackingEvents>
          </vmap:AdBreak>
        </vmap:VMAP>"""

    @Test
    fun adBreaksAreScheduledByTimeOffsetWithAdsInSequence() {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(document))

        // vmap is a function value, called here with the service and the parser set up above.
        val vmap = VmapXmlParser.vmap.invoke(VmapServiceImpl(OkHttpClient()), parser)

        // The "end" break is dropped, the pre-roll comes first, the mid-roll at 10 minutes.
        assertEquals(listOf(0L, 600_000L), vmap.adBreaks.map { it.startTimeMs })
        // The "start" offset becomes 0 ms and 00:10:00.000 becomes 600,000 ms. The pre-roll break
        // holds only its one ad.
        assertEquals(listOf("pre"), vmap.adBreaks[0].ads.map { it.id })
        // The Duration of 00:00:30 gives 30,000 ms.
        assertEquals(30_000L, vmap.adBreaks[0].ads[0].durationMs)
        // The break's breakStart tracking element maps to VastTrackingEventType.BREAK_START.
        assertEquals(listOf(VastTrackingEventType.BREAK_START), vmap.adBreaks[0].trackingEvents.map { it.type })
        // Ads of a pod play in their sequence order, not in document order.
        assertEquals(listOf("mid-1", "mid-2"), vmap.adBreaks[1].ads.map { it.id })
        // After sorting, mid-1 is first and keeps its single media file URL.
        assertEquals("https://ads.example/mid-1.mp4", vmap.adBreaks[1].ads[0].mediaFiles.single().url)
    }

    // A no-fill reply (a VAST without an Ad) gives no ad, and the parse ends.
    @Test
    fun singleAdResponseWithoutAdGivesNoAd() {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A VAST element with no Ad inside it.
        parser.setInput(StringReader("""<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0"></VAST>"""))

        // Starts as a non-null marker, so a thread that never assigns the result also makes
        // assertNull fail.
        var ad: Any? = "not parsed"
        // Parsing runs on its own daemon thread with a 5 s join. A parse that never reaches its
        // end cannot hang the run, and isAlive afterwards shows it kept going.
        val parse = Thread { ad = VmapXmlParser.vast.invoke(VmapServiceImpl(OkHttpClient()), parser) }
        parse.isDaemon = true
        parse.start()
        parse.join(5_000)

        assertFalse("parse still running", parse.isAlive)
        assertNull(ad)
    }

    // The Ad element's id is optional in VAST: an ad without one is still built from its media file.
    @Test
    fun singleAdWithoutIdIsParsed() {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // Removes the id attribute from an otherwise complete ad.
        val adWithoutId = ad("pause", 1, "00:00:05").replace(" id=\"pause\"", "")
        parser.setInput(StringReader("""<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0">$adWithoutId</VAST>"""))

        val parsed = VmapXmlParser.vast.invoke(VmapServiceImpl(OkHttpClient()), parser)

        // The missing attribute leaves id null, and the ad is still built with its media file.
        assertNull(parsed!!.id)
        assertEquals("https://ads.example/pause.mp4", parsed.mediaFiles.single().url)
    }
}
