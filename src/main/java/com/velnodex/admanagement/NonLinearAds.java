package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * NonLinear data block.
 */
final class NonLinearAds {

    /**
     * Tracking events.
     */
    public final Map trackingEvents;

    /**
     * NonLinear Creative collection.
     */
    public final List<NonLinearCreative> creatives;

    /**
     * NonLinearAds constructor.
     */
    public NonLinearAds() {
        // No-argument form for an ad with no non-linear content; both collections are empty and
        // immutable.
        this.trackingEvents = Collections.emptyMap();
        this.creatives = Collections.emptyList();
    }

    /**
     * NonLinearAds constructor.
     *
     * @param trackingEvents Tracking Events map
     * @param creatives NonLinearCreative list
     */
    public NonLinearAds(HashMap trackingEvents, ArrayList creatives) {

        // Store trackingEvents, ensuring we assign an empty Map if the
        // parameter is null

        this.trackingEvents = (trackingEvents != null) ? trackingEvents : Collections.emptyMap();

        // Store creatives, ensuring we assign an empty List if the
        // parameter is null

        this.creatives = (creatives != null) ? Collections.unmodifiableList(creatives) : Collections.emptyList();
    }

    /**
     * A nicely formatted representation of the object.
     *
     * @return formatted representation of object
     */
    @Override
    public String toString() {

        // Check that the list of creatives is not empty

        if (!creatives.isEmpty()) {
            // Output is built only when there is at least one creative; with none, toString
            // returns an empty string even if tracking events exist.
            StringBuilder nonLinearOutput = new StringBuilder();
            nonLinearOutput.append("\n--- NonLinear Ads:");

            // Build a string representation of the tracking events if present

            final Map events = trackingEvents;
            if (events.size() > 0) {
                nonLinearOutput.append("\n  ** Tracking events - ");
                final Iterator i = events.entrySet().iterator();
                while (i.hasNext()) {
                    Map.Entry entry = (Map.Entry) i.next();
                    // Each map entry prints as key=value through Map.Entry.toString.
                    nonLinearOutput.append(CustomStringBuilder.describe("\n " + entry.toString()));
                }
            }

            // Add the creatives

            final Iterator c = creatives.iterator();
            while (c.hasNext()) {
                // Every element of the creatives list must be a NonLinearCreative or this cast
                // throws.
                NonLinearCreative creative = (NonLinearCreative) c.next();
                nonLinearOutput.append(CustomStringBuilder.describe(creative));
            }

            // Return the creatives output

            return nonLinearOutput.toString();
        }

        // Return an empty string

        return "";
    }
}
