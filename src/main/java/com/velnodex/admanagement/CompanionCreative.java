package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class holding details of a companion creative.
 */
public final class CompanionCreative extends Creative
{
    /**
     * List of {@link VASTProperty} elements of the companion creative.
     */
    public final List properties;

    /**
     * Alternative text of the companion creative.
     */
    public final String altText;

    /**
     * The resources associated with this creative, keyed by resource type.
     */
    public final EnumMap<Resource.ResourceType, Resource> resourcesByType;

    /**
     * Click handling of the creative asset.
     */
    public final VideoClicks videoClicks;

    /**
     * Companion ad events identifier and the corresponding reporting endpoints.
     */
    public final Map trackingEvents;

    /**
     * Extension nodes of the companion creative.
     */
    public final XmlNode companionExtensions;

    /**
     * Support object for analytic reporting.
     */
    public final AnalyticBroker analyticBroker;

    /**
     * resources must be non-null, unlike the other arguments, since it is iterated without a
     * check.
     */
    public CompanionCreative(AnalyticParser.CreativeData creativeData, VideoClicks videoClicks, ArrayList resources,
                             HashMap companionEvents, AnalyticBroker analyticBroker)
    {
        super(creativeData);
        this.resourcesByType = new EnumMap<Resource.ResourceType, Resource>(Resource.ResourceType.class);
        this.properties = (creativeData.interactiveProperties != null) ? creativeData.interactiveProperties: Collections.emptyList();
        // The alt text is taken from the creative data's apiFramework field.
        this.altText = creativeData.altText;
        this.trackingEvents = (companionEvents != null) ? companionEvents : Collections.emptyMap();
        this.videoClicks = (videoClicks != null) ? videoClicks :  new VideoClicks();
        this.analyticBroker = analyticBroker;

        // Resources are keyed by type, so a later resource of the same type replaces an earlier
        // one.
        for (Resource asset : (ArrayList<Resource>)resources)
        {
            this.resourcesByType.put(asset.type, asset);
        }
        this.companionExtensions = creativeData.fallbackNode;
    }

    @Override
    public final String toString()
    {
        StringBuilder xmlInfo = new StringBuilder("\n--- Companion ---\n");
        for (VASTProperty property: (List<VASTProperty>) this.properties)
        {
            xmlInfo.append("\n");
            xmlInfo.append(CustomStringBuilder.format(property));
        }
        xmlInfo.append(CustomStringBuilder.format("\nAlt Text: " + this.altText));
        xmlInfo.append(CustomStringBuilder.format(this.videoClicks));

        // EnumMap iterates in the enum's declaration order, not the order the resources arrived.
        for (Map.Entry<Resource.ResourceType, Resource> entry : this.resourcesByType.entrySet())
        {
            xmlInfo.append(CustomStringBuilder.format(entry.getValue()));
        }

        // The base creative details are appended last, after the companion-specific fields.
        xmlInfo.append(super.toString());

        return xmlInfo.toString();
    }
}
