package com.velnodex.admanagement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the click-through Url and the click tracking Urls of a video creative.
 */
final class VideoClicks
{
    /**
     * {@link VideoClicks} destination Url.
     */
    public final String clickThroughUrl;

    /**
     * Click tracking Urls.
     */
    public final List<String> clickTrackingUrls;

    /**
     * Custom click Urls.
     */
    public final List<String> customClickUrls;

    /**
     * Creates an empty {@link VideoClicks} object.
     */
    public VideoClicks()
    {
        // Empty lists here are immutable, so callers cannot add to them.
        clickThroughUrl = "";

        clickTrackingUrls = Collections.<String>emptyList();

        customClickUrls = Collections.<String>emptyList();
    }

    /**
     * Creates a {@link VideoClicks} object.
     *
     * @param url The clickthrough Url, which will be a landing page.
     * @param clickEvents The list of tracking events.
     * @param clickCustomEvents The list of custom click tracking events.
     */
    public VideoClicks(String url, ArrayList<String> clickEvents, ArrayList<String> clickCustomEvents)
    {
        // TextUtils.isEmpty() is null safe.
        clickThroughUrl = TextUtils.isEmpty(url) ? "" : url;

        // Wrapped, not copied: later changes to the caller's list show through, but this view
        // cannot be modified.
        clickTrackingUrls = (clickEvents==null) ? (List<String>)Collections.<String>emptyList() : (List<String>)Collections.unmodifiableList(clickEvents);

        // Same wrap-without-copy rule applies as for the click tracking list.
        customClickUrls = (clickCustomEvents==null) ? (List<String>)Collections.<String>emptyList() : (List<String>)Collections.unmodifiableList(clickCustomEvents);
    }

    /**
     * @return A newly allocated String representation of this object.
     */
    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(clickThroughUrl))
        {
            builder.append("\n* Click-through Url: ").append(clickThroughUrl);
        }

        if (!clickTrackingUrls.isEmpty())
        {
            for (String click : clickTrackingUrls)
            {
                builder.append("\n* Click tracking Url: ").append(click);
            }
        }

        if (!customClickUrls.isEmpty())
        {
            for (String itCct : customClickUrls)
            {
                builder.append("\n* Custom click Url: ").append(itCct);
            }
        }

        return builder.toString();
    }
}
