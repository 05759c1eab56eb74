/*
 * Scans the playlist line by line into one PlaylistPayload. URI lines and session-data entries
 * both write the location, and whichever comes last in the text wins the session-data cases. Other
 * tags are ignored.
 */
package com.velnodex.admanagement.internal;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the session URLs from an HLS master playlist: the first variant URI is the playback
 * location, and #EXT-X-SESSION-DATA entries carry the analytic and pause URLs.
 */
public final class HlsManifestParser
{
    private static final Pattern DATA_ID = Pattern.compile("DATA-ID=\"([^\"]*)\"");

    /**
     * Accepts either a VALUE or a URI attribute as the entry's value.
     */
    private static final Pattern VALUE = Pattern.compile("(?:VALUE|URI)=\"([^\"]*)\"");

    private HlsManifestParser()
    {
    }

    public static boolean isMasterPlaylist(String manifest)
    {
        // Both the header and at least one variant tag are needed, so a media playlist returns
        // false.
        return manifest != null && manifest.trim().startsWith("#EXTM3U") && manifest.contains("#EXT-X-STREAM-INF");
    }

    /**
     * The manifest must not be null, since split would throw on it.
     */
    public static PlaylistPayload parse(String manifest)
    {
        PlaylistPayload payload = new PlaylistPayload();
        for (String raw : manifest.split("\r?\n"))
        {
            String line = raw.trim();
            if (line.isEmpty())
            {
                continue;
            }
            if (!line.startsWith("#"))
            {
                // Only the first variant URI is kept. A later session-data entry keyed with
                // location or session still overwrites it.
                if (payload.location == null)
                {
                    payload.location = line;
                }
                continue;
            }
            if (line.startsWith("#EXT-X-SESSION-DATA:"))
            {
                Matcher id = DATA_ID.matcher(line);
                Matcher value = VALUE.matcher(line);
                // An entry missing either DATA-ID or a value is skipped.
                if (!id.find() || !value.find())
                {
                    continue;
                }
                // Lower-casing makes key matching case-insensitive. A key containing "analytic"
                // and "pause" fills analyticUrl only.
                String key = id.group(1).toLowerCase(Locale.ROOT);
                if (key.contains("analytic") || key.contains("proxy"))
                {
                    payload.analyticUrl = value.group(1);
                }
                else if (key.contains("pause"))
                {
                    payload.pauseUrl = value.group(1);
                }
                else if (key.contains("location") || key.contains("session"))
                {
                    payload.location = value.group(1);
                }
            }
        }
        return payload;
    }
}
