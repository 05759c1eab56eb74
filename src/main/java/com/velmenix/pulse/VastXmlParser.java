/*
 * Walks the XML once with a pull parser, tracking whether it is inside an Ad element and whether
 * one Ad has already closed. Ad-level elements (tag URI, impression, error) go on the Ad itself,
 * while Tracking, ClickTracking, MediaFile and the skip offset go on the most recent Linear
 * creative. XML or IO failures surface as a PulseException with code 13.
 */
package com.velmenix.pulse;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads the VAST XML a wrapper's tag URL returns into one Ad: its wrapper URL or linear creative,
 * impression, error and event trackers. A response without an ad gives an INVENTORY ad.
 */
final class VastXmlParser {
	private VastXmlParser() {}

	/**
	 * @param passbackEnabled When false, only the first ad of the response is read.
	 */
	public static Ad parse(String xml, boolean passbackEnabled) throws PulseException {
		Ad ad = new Ad();
		// The type stays INVENTORY unless an InLine or Wrapper element turns up inside an Ad.
		ad.type = Ad.Type.INVENTORY;
		LinearCreative creative = null;
		boolean inAd = false;
		boolean adRead = false;
		String trackingEvent = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Marking the first Ad as read lets the next Ad start tag stop the loop when
				// passback is off. With passback on, elements of later ads are added to this same
				// Ad object.
				if (event == XmlPullParser.END_TAG && parser.getName().equals("Ad")) {
					inAd = false;
					adRead = true;
					continue;
				}
				if (event != XmlPullParser.START_TAG) continue;
				String name = parser.getName();
				if (name.equals("Ad")) {
					if (adRead && !passbackEnabled) break;
					inAd = true;
					continue;
				}
				// Elements outside an Ad element are ignored, even if their names match a case
				// below.
				if (!inAd) continue;
				switch (name) {
					case "InLine":
					case "Wrapper":
						ad.type = Ad.Type.STANDARD_SPOT;
						break;
					case "VASTAdTagURI":
						// url() gives null for malformed text, so ad.url can be null after a
						// VASTAdTagURI.
						ad.url = url(parser.nextText());
						break;
					case "Impression":
						ad.tracker.addTracker(TrackingEvent.AD_IMPRESSION, url(parser.nextText()), true);
						break;
					case "Error":
						ad.tracker.addTracker(TrackingEvent.ERROR, url(parser.nextText()), true);
						break;
					case "Linear":
						creative = new LinearCreative();
						creative.mediaFiles = new java.util.ArrayList<>();
						ad.mediaFiles.add(creative);
						break;
					case "Duration":
						ad.duration = Utils2.parseTime(parser.nextText());
						if (creative != null) creative.skipOffset = ad.duration;
						break;
					case "MediaFile":
						if (creative != null) creative.mediaFiles.add(new MediaFile());
						break;
					case "Tracking":
						trackingEvent = parser.getAttributeValue(null, "event");
						// A Tracking element without an event attribute, or one before any Linear,
						// adds nothing.
						if (trackingEvent != null && creative != null) {
							creative.tracker.addTracker(Utils2.toEventType(trackingEvent), url(parser.nextText()), true);
						}
						break;
					case "ClickTracking":
						if (creative != null) {
							creative.tracker.addTracker(TrackingEvent.CREATIVE_CLICK_THROUGH, url(parser.nextText()), true);
						}
						break;
					default:
						break;
				}
			}
		} catch (XmlPullParserException | java.io.IOException e) {
			throw new PulseException(13, 0, "Failed to parse VAST response: " + e.getMessage());
		}
		return ad;
	}

	/**
	 * Surrounding whitespace in the element text is trimmed before parsing; malformed URLs give
	 * null rather than an exception.
	 */
	private static URL url(String text) {
		try {
			return new URL(text.trim());
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
