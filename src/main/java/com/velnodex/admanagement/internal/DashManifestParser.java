/*
 * Streams the MPD bytes through a pull parser and fills one PlaylistPayload as matching elements
 * go by, so when an element repeats, the last one read wins. Text events count as the location
 * only while inside a Location element, which a flag tracks between the start and end tags. Any
 * failure during parsing is logged and turns into a null result, while a start time that cannot be
 * read becomes -1.
 */
package com.velnodex.admanagement.internal;

import com.velnodex.admanagement.Constant;
import com.velnodex.admanagement.util.YoLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the session URLs from a DASH MPD: the Location element is the playback location,
 * SupplementalProperty / EssentialProperty elements whose scheme names analytics or pause carry
 * those URLs, and availabilityStartTime gives the start time.
 */
public final class DashManifestParser
{
    private DashManifestParser()
    {
    }

    public static PlaylistPayload parse(byte[] manifest)
    {
        try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // The bytes are always decoded as UTF-8, whatever the document's own declaration says.
            parser.setInput(new ByteArrayInputStream(manifest), "UTF-8");
            PlaylistPayload payload = new PlaylistPayload();
            boolean inLocation = false;
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT)
            {
                if (type == XmlPullParser.START_TAG)
                {
                    String name = parser.getName();
                    if ("MPD".equals(name))
                    {
                        // A missing or unreadable availabilityStartTime leaves startTime at -1.
                        payload.startTime = parseTime(parser.getAttributeValue(null, "availabilityStartTime"));
                    }
                    else if ("Location".equals(name))
                    {
                        // The flag stays set until the matching end tag, so each text event in
                        // between overwrites location.
                        inLocation = true;
                    }
                    else if ("SupplementalProperty".equals(name) || "EssentialProperty".equals(name))
                    {
                        String scheme = parser.getAttributeValue(null, "schemeIdUri");
                        String value = parser.getAttributeValue(null, "value");
                        // Properties missing either attribute are skipped.
                        if (scheme != null && value != null)
                        {
                            // Lower-casing makes the match case-insensitive. Analytic and proxy
                            // are checked first, so a scheme containing both "analytic" and
                            // "pause" fills analyticUrl only.
                            scheme = scheme.toLowerCase(Locale.ROOT);
                            if (scheme.contains("analytic") || scheme.contains("proxy"))
                            {
                                payload.analyticUrl = value;
                            }
                            else if (scheme.contains("pause"))
                            {
                                payload.pauseUrl = value;
                            }
                        }
                    }
                }
                else if (type == XmlPullParser.TEXT && inLocation)
                {
                    payload.location = parser.getText().trim();
                }
                else if (type == XmlPullParser.END_TAG && "Location".equals(parser.getName()))
                {
                    inLocation = false;
                }
                type = parser.next();
            }
            return payload;
        }
        catch (Exception e)
        {
            // Callers get null on any parse failure and must check for it.
            YoLog.logException(Constant.callerLocation(), "Failed to parse DASH manifest", e);
            return null;
        }
    }

    private static long parseTime(String value)
    {
        if (value == null)
        {
            return -1L;
        }
        // parse(String) reads from the start and need not use all of the text, so trailing
        // fractional seconds or a zone letter are ignored. The result is read as UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try
        {
            Date date = format.parse(value);
            // Milliseconds since the epoch, or -1 when nothing could be parsed.
            return date == null ? -1L : date.getTime();
        }
        catch (Exception e)
        {
            return -1L;
        }
    }
}
