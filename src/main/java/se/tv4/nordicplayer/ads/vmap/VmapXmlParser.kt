/*
 * Turns an XML pull-parser stream into ad models: vmap reads each vmap:AdBreak with a usable
 * timeOffset into a VmapAdBreak of ordered VastAds and tracking events, and vast reads the first
 * Ad of a plain VAST response. Both move the parser forward with next() and hand Ad and
 * tracking-event elements to the given VmapServiceImpl, so its parseAd and parseTrackingEvents
 * advance the same parser that the loops here continue from.
 */
package se.tv4.nordicplayer.ads.vmap

import org.xmlpull.v1.XmlPullParser
import se.tv4.nordicplayer.ads.vmap.data.VastAd
import se.tv4.nordicplayer.ads.vmap.data.VastTrackingEvent
import se.tv4.nordicplayer.ads.vmap.data.Vmap
import se.tv4.nordicplayer.ads.vmap.data.VmapAdBreak

/**
 * Parsers for VMAP responses and single VAST ad responses
 */
internal object VmapXmlParser {
  val vmap = { service: VmapServiceImpl, parser: XmlPullParser ->
    // Parse multiple ad breaks
    val adBreaks = ArrayList<VmapAdBreak>()
    while (true) {
      when (parser.next()) {
        XmlPullParser.START_TAG -> {
          when (parser.name) {
            "vmap:AdBreak" -> {
              val timeOffsetStr = parser.getAttributeValue(null, "timeOffset")
              // A missing offset, "end", or a null parse result leaves timeMs null and the whole
              // break is skipped; the outer loop only reacts to vmap:AdBreak, so that break's VAST
              // content is passed over.
              val timeMs = when {
                timeOffsetStr == null -> null
                timeOffsetStr == "start" -> 0L
                timeOffsetStr == "end" -> null
                else -> synchronized(VmapServiceImpl.preciseTimeFormat) {
                  VmapServiceImpl.preciseTimeFormat.parse(timeOffsetStr)?.time
                }
              }
              if (timeMs != null) {
                var trackingEvents: List<VastTrackingEvent> = emptyList()
                var ads: ArrayList<VastAd>? = null
                // Parse the ads and tracking events of the current ad break
                loop@ while (true) {
                  when (parser.next()) {
                    XmlPullParser.START_TAG -> {
                      when (parser.name) {
                        "VAST" -> {
                          // Pairs each parsed ad with its sequence attribute; ads that parseAd
                          // returns as null are dropped, and a missing or non-numeric sequence
                          // becomes null.
                          val sequencedAds = ArrayList<Pair<Int?, VastAd>>()
                          while (true) {
                            when (parser.next()) {
                              XmlPullParser.START_TAG -> {
                                if (parser.name == "Ad") {
                                  val sequenceStr =
                                    parser.getAttributeValue(null, "sequence")
                                  val sequence = sequenceStr?.toIntOrNull()
                                  val vast = service.parseAd(parser, false)
                                  if (vast != null) {
                                    sequencedAds.add(sequence to vast)
                                  }
                                }
                              }
                              XmlPullParser.END_TAG -> {
                                if (parser.name == "VAST") {
                                  if (sequencedAds.size > 1) {
                                    // sortBy is stable and puts null keys first, so sequences 2,
                                    // null, 1 end up as null, 1, 2, and equal sequences keep
                                    // document order.
                                    sequencedAds.sortBy { it.first }
                                  }
                                  ads = ArrayList(sequencedAds.size)
                                  for (item in sequencedAds) {
                                    ads.add(item.second)
                                  }
                                  break
                                }
                              }
                            }
                          }
                        }
                        "vmap:TrackingEvents" -> {
                          // If a break holds several vmap:TrackingEvents elements, only the last
                          // one parsed is kept.
                          trackingEvents =
                            service.parseTrackingEvents(parser)
                        }
                      }
                    }
                    XmlPullParser.END_TAG -> {
                      if (parser.name == "vmap:AdBreak") {
                        // ads is only set once a VAST element closes inside this break, so a break
                        // without VAST is dropped, while a VAST with no usable Ad still yields a
                        // break with an empty list.
                        if (ads != null) {
                          adBreaks.add(VmapAdBreak(timeMs, ads, trackingEvents))
                        }
                        break@loop
                      }
                    }
                  }
                }
              }
            }
          }
        }
        XmlPullParser.END_DOCUMENT -> break
      }
    }
    if (adBreaks.size > 1) {
      // Stable ascending sort, so breaks with equal offsets keep document order.
      adBreaks.sortBy { adBreak -> adBreak.startTimeMs }
    }
    Vmap(adBreaks)
  }

  /**
   * Parses a response that is not VMAP and therefore is
   * a VAST/Single Ad.
   */
  val vast = parseVast@{ service: VmapServiceImpl, parser: XmlPullParser ->
    while (true) {
      // Skips everything before the first Ad tag; a response without an Ad yields null at
      // the end of the document.
      val event = parser.next()
      if (event == XmlPullParser.END_DOCUMENT) {
        return@parseVast null
      }
      if (event == XmlPullParser.START_TAG && parser.name == "Ad") {
        break
      }
    }
    // The parser sits on the first Ad start tag here; nothing in this function loops over further
    // Ad elements.
    service.parseAd(parser, true)
  }
}
