/*
 * Runs AnalyticParser over small VMAP documents built in memory and checks what ends up in the
 * payload it returns. The vmap helper wraps each test's Creatives XML in one break at offset zero,
 * holding a single inline ad. Each document is parsed with a broker stub that tracks nothing and
 * returns offsets unchanged. The tests run under Robolectric with a plain Application.
 */
package com.velnodex.admanagement

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticParserTest {

    /**
     * The broker stub drops reports and creatives. resolveOffset hands back the timecode it is
     * given, so offsets stay as parsed. Each call to the session-properties and parsing-errors
     * getters builds a new, empty object.
     */
    private val broker = object : AnalyticBroker {
        override fun trackReport(report: TrackingReport?, creative: LinearCreative?) {}
        override fun trackCreative(linearCreative: LinearCreative?) {}
        override fun resolveOffset(timecodeInMilliseconds: Long, timebase: String?) = timecodeInMilliseconds
        override fun getSessionProperties(): Session.SessionProperties = Session.SessionProperties()
        override fun getParsingErrors() = ParsingErrors()
    }

    /** One break of the given type at the start, holding one ad with the given creatives. */
    private fun vmap(breakType: String, creatives: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          <vmap:AdBreak breakType="$breakType" breakId="break-1" timeOffset="00:00:00.000">
            <vmap:AdSource><vmap:VASTAdData><VAST version="4.2">
              <Ad id="sys_YO_ad-1"><InLine><AdSystem>sys</AdSystem><AdTitle>Spot</AdTitle>
                <Creatives>$creatives</Creatives>
              </InLine></Ad>
            </VAST></vmap:VASTAdData></vmap:AdSource>
          </vmap:AdBreak>
        </vmap:VMAP>""".toByteArray()

    @Test
    fun companionKeepsItsOwnCreativeExtensionsWhenTheCreativeHasNone() {
        val document = vmap(
            "display",
            """<Creative id="c-1"><CompanionAds><Companion width="300" height="250">
                 <StaticResource creativeType="image/png">https://ads.example/banner.png</StaticResource>
                 <CreativeExtensions><CreativeExtension type="brand"><Brand>Acme</Brand></CreativeExtension></CreativeExtensions>
               </Companion></CompanionAds></Creative>"""
        )

        // Parses the whole byte array in one call. The result splits breaks by type into display
        // and linear lists, which the assertions below read.
        val payload = AnalyticParser.parse(document, false, broker)

        // Each single() fails the test unless exactly one element sits at that level. This means
        // the "display" break type must place the break in displayAdBreaks, with one advert and
        // one companion.
        val companion = payload.displayAdBreaks.single().adverts.single().companionAds.companions.single()
        // The Companion's own CreativeExtensions must survive even though the enclosing Creative
        // has none. Its one child must be the CreativeExtension element itself.
        assertEquals("CreativeExtension", companion.companionExtensions.children.single().tagName)
    }

    @Test
    fun linearCreativeTakesItsLengthFromDuration() {
        val document = vmap(
            "linear",
            """<Creative id="c-1"><Linear skipoffset="00:00:05.000"><Duration>00:00:15.000</Duration>
                 <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="1280" height="720">https://ads.example/spot.mp4</MediaFile></MediaFiles>
               </Linear></Creative>"""
        )

        val payload = AnalyticParser.parse(document, false, broker)

        val advert = payload.linearAdBreaks.single().adverts.single()
        // The Duration of 00:00:15.000 gives 15,000 ms. The 5 s skipoffset must not be taken as
        // the length.
        assertEquals(15_000L, advert.linearCreative.durationMillis)
        // The advert reports the same 15,000 ms as its single linear creative.
        assertEquals(15_000L, advert.getDuration())
    }
}
