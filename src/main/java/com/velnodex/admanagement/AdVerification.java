package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ad verification details.
 * <p>
 * This is a container for information about 3rd party verification integration,
 * including vendor information, resources, event reporting endpoints
 * and verification parameters.
 */
public final class AdVerification implements XmlValidation, VerificationEventHandler
{
    /**
     * Verification event endpoint URLs per event type.
     */
    public final HashMap events;

    /**
     * Individual resources to be executed for the verification.
     */
    public final ArrayList resources;

    /**
     * The verification vendor.
     */
    public final String vendor;

    /**
     * Verification parameters.
     */
    public final String verificationParameters;

    /**
     * Internal event handling mechanism.
     */
    public final EventSource eventSource;

    /**
     * Support object for analytic reporting.
     */
    public AnalyticBroker analyticBroker;

    /**
     * The events map and resources list are kept as given, not copied, so later changes to the
     * parser data show here.
     */
    public AdVerification(AnalyticParser.AdvertData advertData)
    {
        this.vendor = advertData.vendor;
        this.resources = advertData.executableResources;
        this.events = advertData.verificationReports;
        this.verificationParameters = advertData.verificationParameters;
        this.eventSource = new EventSource<>();
    }

    @Override
    public final String toString()
    {
        StringBuilder eventsInfo = new StringBuilder();
        // The events heading is written only when there is at least one event; resources always
        // get a heading, even when empty.
        if (this.events.size() > 0)
        {
            eventsInfo.append("\n - Verification events:");
            for (Object entry : this.events.entrySet())
            {
                eventsInfo.append(CustomStringBuilder.format("\n " + entry.toString()));
            }
        }

        StringBuilder xmlInfo = new StringBuilder("\n--- Ad Verification:");
        xmlInfo.append("\n - Vendor:");
        xmlInfo.append(this.vendor);
        xmlInfo.append("\n - Resources:");
        // Assumes every resource entry is a VASTProperty; another element type fails the cast
        // here.
        for (VASTProperty resource: (ArrayList<VASTProperty>) this.resources)
        {
            xmlInfo.append("\n");
            xmlInfo.append(CustomStringBuilder.format(resource));
        }
        xmlInfo.append(eventsInfo);
        xmlInfo.append("\n - VerificationParameters:");
        xmlInfo.append(this.verificationParameters);

        return xmlInfo.toString();
    }
}
