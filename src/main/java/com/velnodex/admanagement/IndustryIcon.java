package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Class holding details of an industry icon.
 */
public final class IndustryIcon implements XmlValidation, CreativeEventHandler
{
    /**
     *  List of {@link VASTProperty} elements describing icon attributes.
     */
    public final List<VASTProperty> properties;

    /**
     * Click handling of the icon.
     */
    public final VideoClicks videoClicks;

    /**
     * List of fall back images linked to {@link IndustryIcon}.
     */
    public final List clickFallbackImages;

    /**
     * Resources associated with the {@code IndustryIcon}, keyed by resource type.
     */
    public final EnumMap<Resource.ResourceType, Resource> resourcesByType;

    /**
     * Support object for analytic reporting.
     */
    public final AnalyticBroker analyticBroker;

    /**
     * Icon constructor.
     *
     * @param properties          List of {@link VASTProperty} elements describing icon attributes.
     * @param resources           The {@link List} of resources of the icon.
     * @param videoClicks         The {@link VideoClicks} containing an icon's click throughs.
     * @param iconClickFallbackImages The {@link List} of fallback images.
     * @param analyticBroker      The analytic object to resolve Analytic related operations.
     */
    public IndustryIcon(ArrayList properties, ArrayList resources, VideoClicks videoClicks,
                 ArrayList iconClickFallbackImages, AnalyticBroker analyticBroker)
    {
        // Null lists and clicks are replaced with empty values so toString and callers need no
        // null checks; the given lists are kept without copying.
        this.properties = (properties != null) ? properties: Collections.emptyList();
        this.videoClicks = (videoClicks != null) ? videoClicks : new VideoClicks();
        this.clickFallbackImages = (iconClickFallbackImages != null) ? iconClickFallbackImages : Collections.emptyList();
        this.analyticBroker = analyticBroker;

        this.resourcesByType = new EnumMap<Resource.ResourceType, Resource>(Resource.ResourceType.class);
        // Unlike CompanionCreative, a null resource list is allowed here and leaves the map empty.
        if (resources != null)
        {
            for (Resource asset : (ArrayList<Resource>) resources)
            {
                // Resources are keyed by type, so when two share a type the last one wins.
                this.resourcesByType.put(asset.type, asset);
            }
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder xmlInfo = new StringBuilder();
        // Click details come first, then properties, resources and fallback images, each heading
        // shown only when its section has entries.
        xmlInfo.append(this.videoClicks.toString());
        if (!this.properties.isEmpty())
        {
            xmlInfo.append("\nIcon Properties: ");
        }
        for (VASTProperty property: (List<VASTProperty>) this.properties)
        {
            xmlInfo.append("\n");
            xmlInfo.append(CustomStringBuilder.format(property));
        }

        if (!this.resourcesByType.isEmpty())
        {
            xmlInfo.append("\nIcon Resource(s): ");
        }
        // EnumMap iterates in the declaration order of the resource types, not the order given.
        for (Map.Entry<Resource.ResourceType, Resource> entry : this.resourcesByType.entrySet())
        {
            xmlInfo.append(CustomStringBuilder.format(entry.getValue()));
        }

        if (!this.clickFallbackImages.isEmpty())
        {
            xmlInfo.append("\nIcon Click Fallback Images: ");
        }
        for (IconClickFallbackImage fallbackImage: (List<IconClickFallbackImage>) this.clickFallbackImages)
        {
            xmlInfo.append("\n");
            xmlInfo.append(CustomStringBuilder.format(fallbackImage));
        }

        return xmlInfo.toString();
    }
}
