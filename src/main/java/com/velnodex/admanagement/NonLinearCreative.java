package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Non Linear creative data block.
 */
public final class NonLinearCreative extends Creative {

    /**
     * VideoClicks data structure.
     */
    public final VideoClicks videoClicks;

    /**
     * NonLinear Properties.
     */
    public final List<VASTProperty> properties;

    /**
     * NonLinear Resources (EnumMap of {@link Resource.ResourceType}
     * to {@link Resource}).
     */
    public final EnumMap<Resource.ResourceType, Resource> resourcesByType =
            new EnumMap<Resource.ResourceType, Resource>(Resource.ResourceType.class);

    /**
     * Tracking event map.
     */
    public Map trackingEvents;

    /**
     * Analytic Broker for tracking events
     */
    public final AnalyticBroker analyticBroker;

    /**
     * Non Linear Creative Constructor.
     *
     * @param creativeData the raw creative data
     * @param videoClicks video click data
     * @param resources list of resources of this creative
     * @param analyticBroker Analytic Broker for tracking events
     */
    public TrackingReport getTrackingReport(String event) {
        return (trackingEvents != null) ? (TrackingReport) trackingEvents.get(event) : null;
    }

    public NonLinearCreative(AnalyticParser.CreativeData creativeData, VideoClicks videoClicks, ArrayList resources, AnalyticBroker analyticBroker) {
        super(creativeData);

        // Store videoClicks, ensuring we store an empty VideoClicks stub if the supplied
        // videoClicks object is null
        this.videoClicks = (videoClicks != null) ? videoClicks : new VideoClicks("", null, null);
        // Properties come from the creative data's interactive properties; null becomes an empty
        // list.
        List props = creativeData.interactiveProperties;
        this.properties = (props == null) ? Collections.<VASTProperty>emptyList() : props;
        // The new map is not stored anywhere and trackingEvents stays null after construction.
        new HashMap();

        this.analyticBroker = analyticBroker;

        // Store the resources by resource type

        if (resources != null) {
            Iterator resourcesIterator = resources.iterator();
            while (resourcesIterator.hasNext()) {
                // Every element of the list must be a Resource or this cast throws.
                Resource resource = (Resource) resourcesIterator.next();
                // The map keeps one resource per type, so a later resource of the same type
                // replaces an earlier one.
                this.resourcesByType.put(resource.type, resource);
            }
        }
    }

    /**
     * A nicely formatted representation of the object.
     *
     * @return formatted representation of object
     */
    @Override
    public String toString() {

        StringBuilder output = new StringBuilder();

        output.append("\n--- NonLinear Creative:");
        output.append(CustomStringBuilder.describe(videoClicks));

        // Retrieve the properties

        final List<VASTProperty> properties = this.properties;
        if (!properties.isEmpty()) {

            // A properties block was present in the VAST document so we need to
            // append a header and individually format each child property object

            output.append("\n - NonLinear Properties: ");

            // Output each property

            final Iterator<VASTProperty> i = properties.iterator();
            while (i.hasNext()) {
                VASTProperty property = i.next();
                output.append("\n").append(CustomStringBuilder.describe(property));
            }
        }

        // Retrieve the resources

        final EnumMap resourcesByType = this.resourcesByType;

        // EnumMap iterates in ResourceType declaration order, so resources print as STATIC, HTML,
        // IFRAME, then UNKNOWN.
        if (resourcesByType.size() > 0) {
            output.append("\n - NonLinear Resource(s): ");
            Iterator resourceIterator = resourcesByType.entrySet().iterator();
            while (resourceIterator.hasNext()) {
                Map.Entry resourceEntry = (Map.Entry) resourceIterator.next();
                output.append(CustomStringBuilder.describe(resourceEntry.getValue()));
            }
        }

        // Fields from the base creative follow this class's own output.
        output.append(super.toString());

        return output.toString();
    }
}
