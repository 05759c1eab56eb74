/*
 * Holds one tracking event name with its list of report Urls and optional session and ad
 * references; HttpResponseListener copies these into a tracking error when a report request fails.
 */
package com.velnodex.admanagement;

import java.util.ArrayList;
import java.util.List;

final public class TrackingReport
{
    public final String  eventName;

    public final ArrayList<String>  urls;

    public final String sessionRef;

    public final String adRef;

    public TrackingReport(String event, String url, String sessionRef, String adRef)
    {
        this.eventName = event;

        urls = new ArrayList<String>();

        urls.add(url);

        // Null references become empty strings, so this constructor never leaves sessionRef or
        // adRef null.
        this.sessionRef = (sessionRef == null)?"":sessionRef;

        this.adRef = (adRef == null)?"":adRef;
    }

    public TrackingReport(String event, List<String> urls)
    {
        this.eventName = event;

        // The caller's list is copied, so its later changes do not affect the report; this
        // constructor always leaves both references empty.
        this.urls = new ArrayList<String>(urls);

        this.sessionRef = "";

        this.adRef = "";
    }

    public TrackingReport(TrackingReport other)
    {
        this.eventName = other.eventName;

        // The Url list is copied, so addUrl on the copy leaves the original report unchanged.
        urls = new ArrayList<String>(other.urls);

        this.sessionRef = other.sessionRef;

        this.adRef = other.adRef;
    }

    public final void addUrl(String url)
    {
        urls.add(url);
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("Event:");

        builder.append(eventName);

        for (String url : urls)
        {
            builder.append("\n - Url:");

            builder.append(url);
        }

        return builder.toString();
    }
}
