/*
 * Tests VastParser.parseSession on session JSON built by hand with small helpers. vastSession
 * nests a full spot ad as a JSON string inside a wrapper's adParameters, so the parser must read
 * that string as a second document. The first test checks the parsed ad's type, timing and
 * tracking. The second builds a passback listing the spot plus an id-only entry, and checks that
 * only the spot is kept.
 */
package com.velmenix.pulse

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

class VastParserTest {

    /**
     * Calls put once per pair in order, so a repeated key keeps its last value. Values may be
     * nested objects or arrays, which is how the ad trees below are assembled.
     */
    private fun json(vararg pairs: Pair<String, Any>) = JSONObject().apply { pairs.forEach { put(it.first, it.second) } }
    /**
     * Appends items in order; array() with no items yields an empty JSON array.
     */
    private fun array(vararg items: Any) = JSONArray().apply { items.forEach { put(it) } }

    /** A 15 s spot with its tracking. */
    private fun spotAd() = json(
        "id" to "ad-1",
        "inLine" to json(
            "extensions" to json("extension" to array(json("adInfo" to json("format" to "spot_standard", "timeout" to "00:00:15")))),
            "impression" to array(json("value" to "http://track.example/impression")),
            "error" to "http://track.example/error",
            "creatives" to json("creative" to array(json("linear" to json(
                "duration" to "00:00:15",
                "mediaFiles" to json("mediaFile" to array(json(
                    "width" to 1280, "height" to 720, "bitrate" to 2000, "delivery" to "progressive",
                    "type" to "video/mp4", "value" to "http://media.example/spot.mp4"
                ))),
                "trackingEvents" to json("tracking" to array(json("event" to "start", "value" to "http://track.example/start")))
            ))))
        )
    )

    /** One insertion point before the content with one slot holding one 15 s spot. */
    private fun vastSession(): String {
        val innerAd = spotAd()
        // The wrapper has a media file but no extensions or tracking. Its adParameters value is
        // the inner ad list serialized with toString, so it is a string field rather than a nested
        // object.
        val wrapper = json("inLine" to json("creatives" to json("creative" to array(json("linear" to json(
            "mediaFiles" to json("mediaFile" to array(json("value" to "http://media.example/ad"))),
            "adParameters" to json("value" to json("ad" to array(innerAd)).toString())
        ))))))
        return json(
            "tid" to "session-1",
            "lang" to "sv",
            "insertionPoint" to array(json(
                "conditions" to json("condition" to array(json("type" to "EVENT", "name" to "OnBeforeContent"))),
                "slot" to array(json("vast" to json("ad" to array(wrapper))))
            ))
        ).toString()
    }

    @Test
    fun parsesSpotFromVastSession() {
        val session = VastParser().parseSession(vastSession())

        assertEquals(1, session.ads.size)
        // single() fails the test unless the entry holds exactly one pod and that pod holds
        // exactly one ad.
        val pod = session.ads[0].items.single()
        val ad = pod.ads.single()
        assertEquals(Ad.Type.STANDARD_SPOT, ad.type)
        assertEquals(15f, ad.duration)
        assertTrue(ad.active)
        // Checks by identity that the ad refers back to the very pod object it sits in.
        assertSame(pod, ad.container)
        // The impression and error URLs occur only in the inner spot, not the wrapper, so these
        // assertions show the parsed ad carries the spot's tracking.
        assertEquals(listOf(URL("http://track.example/impression")), ad.tracker.getTrackers(TrackingEvent.AD_IMPRESSION).urls)
        assertEquals(listOf(URL("http://track.example/error")), ad.tracker.getTrackers(TrackingEvent.ERROR).urls)
        val creative = ad.mediaFiles.single() as LinearCreative
        // 00:00:15 in spotAd is 15 seconds, the value expected here and for duration above.
        assertEquals(15f, creative.skipOffset)
        assertEquals(1, creative.mediaFiles.size)
        assertEquals(listOf(URL("http://track.example/start")), creative.tracker.getTrackers(TrackingEvent.CREATIVE_START).urls)
    }

    @Test
    fun passbackSkipsInnerAdWithNeitherInlineNorWrapper() {
        val spot = spotAd()
        // A passback: a linear creative with no media files whose ad parameters list the inner ads.
        val passback = json("inLine" to json(
            "extensions" to json("extension" to array(json("adInfo" to json("format" to "spot_standard", "timeout" to "00:00:30")))),
            "creatives" to json("creative" to array(json("linear" to json(
                "mediaFiles" to json("mediaFile" to array()),
                "adParameters" to json("value" to json("ad" to array(spot, json("id" to "ad-2"))).toString())
            ))))
        ))
        val session = json(
            "tid" to "session-1",
            "insertionPoint" to array(json(
                "conditions" to json("condition" to array(json("type" to "EVENT", "name" to "OnBeforeContent"))),
                "slot" to array(json("vast" to json("ad" to array(passback))))
            ))
        ).toString()

        val ad = VastParser().parseSession(session).ads[0].items.single().ads.single()

        // The entry with neither an inline nor a wrapper block is left out; the spot stays.
        val inner = ad.companions.single()
        assertEquals(Ad.Type.STANDARD_SPOT, inner.type)
        assertEquals(1, inner.sequence)
        // The passback's own timeout is 00:00:30 and its linear has no duration, yet 15 is
        // expected, which is the length of the kept spot.
        assertEquals(15f, ad.duration)
    }
}
