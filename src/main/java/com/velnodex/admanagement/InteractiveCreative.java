package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Interactive creative data block.
 */
public final class InteractiveCreative implements XmlValidation, CreativeEventHandler {

    /**
     * Script source.
     */
    public final String source;

    /**
     * VAST Properties.
     */
    public final List<VASTProperty> properties;

    /**
     * Tracking report, only kept for SIMID creatives.
     */
    public final TrackingReport trackingReport;

    /**
     * Analytic Broker for tracking events.
     */
    public final AnalyticBroker analyticBroker;



    public ArrayList trackingList;

    /**
     * Interactive Creative constructor.
     *
     * @param source     script source
     * @param properties VAST properties
     * @param analyticBroker Analytic Broker for tracking events
     * @param trackingReport Tracking report
     */
    public InteractiveCreative(String source, ArrayList properties, AnalyticBroker analyticBroker, TrackingReport trackingReport) {
        this.source = source;
        // A null list becomes an empty list, so the loops below and toString never need a null
        // check.
        this.properties = (properties != null) ? properties : Collections.<VASTProperty>emptyList();
        this.analyticBroker = analyticBroker;

        // Only a SIMID creative keeps its tracking report
        VASTProperty apiFramework = null;
        // Only the first property named apiFramework counts; any later duplicates are ignored.
        for (VASTProperty property:this.properties) {
            // Calls equals on property.name, so a property with a null name throws here.
            if (property.name.equals("apiFramework")) {
                apiFramework = property;
                break;
            }
        }
        // The match is case-sensitive, so "simid" leaves the tracking report null.
        if (apiFramework != null && apiFramework.value.equals("SIMID")) {
            this.trackingReport = trackingReport;
        } else {
            this.trackingReport = null;
        }
    }

    /**
     * A nicely formatted representation of the object.
     *
     * @return formatted representation of object
     */
    @Override
    public String toString() {

        StringBuilder interactiveOutput = new StringBuilder();
        interactiveOutput.append("\nInteractiveCreative").append(" source:").append(source);

        // The header is written only when there is at least one property to list under it.
        if (!properties.isEmpty()) {
            interactiveOutput.append("\nProperties: ");
        }
        for (VASTProperty property:properties) {
            interactiveOutput.append("\n").append(CustomStringBuilder.describe(property));
        }

        // The tracking report is non-null only for SIMID creatives, so other creatives print no
        // tracking line.
        if (trackingReport != null) {
            interactiveOutput.append("\nTracking event: ").append(CustomStringBuilder.describe("\n " + trackingReport.toString()));
        }

        return interactiveOutput.toString();

    }


}
