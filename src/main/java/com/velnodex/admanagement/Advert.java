package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class to hold details of the contents of an Ad.
 * <p>
 * A VAST document may contain multiple {@code Ad} instances, each represented by an instance
 * of this class. This class holds details of the ad's start and duration,
 * linear creative, non-linear creatives and companion ads.
 *
 * It also contains any associated tracking reports.
 */
public final class Advert implements XmlValidation, AdvertEventHandler
{
    /**
     * Unset value.
     */
    public static final int UNSET = 0;

    /**
     * This map is a local variable, so it is filled and then discarded when the static block ends.
     */
    static
    {
        // Viewable events and their corresponding impression identifier names.
        EnumMap<AdvertEventHandler.ViewableEvent, String> viewableIdentifiers =
                new EnumMap<AdvertEventHandler.ViewableEvent, String>(AdvertEventHandler.ViewableEvent.class);
        viewableIdentifiers.put(ViewableEvent.VIEWABLE, "Viewable");
        viewableIdentifiers.put(ViewableEvent.NOT_VIEWABLE, "NotViewable");
        viewableIdentifiers.put(ViewableEvent.VIEW_UNDETERMINED, "ViewUndetermined");
    }

    /**
     * The scheduled position of the advert, expressed in milliseconds.
     */
    public long startTime;

    /**
     * True if the advert has zero duration.
     */
    public final boolean isZeroDuration;

    /**
     * Filler advert.
     */
    public final boolean isFiller;

    /**
     * The active state of the {@link Advert}.
     */
    public boolean isActive;

    /**
     * The viewable state of the {@link Advert}.
     */
    public boolean isViewable;

    /**
     * The sequence of the advert.
     */
    public final int sequence;

    /**
     * The advert identifier.
     */
    public final String advertId;

    /**
     * Identifier of the {@code AdSystem}.
     */
    public final String adSystem;

    /**
     * Indicates the type of ad served.
     */
    public final String adType;

    /**
     * An ordered list of wrappers around the media.
     * The elements are ordered such that the head of the list is the top of
     * the structure and the tail is closest to the media.
     */
    public final AdvertWrapper wrapper;

    /**
     * Linear creative element.
     */
    public final LinearCreative linearCreative;

    /**
     * Non-linear creative element.
     */
    public final NonLinearAds nonLinearAds;

    /**
     * Companion creative elements.
     */
    public final CompanionAds companionAds;

    /**
     * List of {@code AdVerification} items.
     */
    public final List<AdVerification> verifications;

    /**
     * Impression reporting endpoints for the {@code Advert}.
     */
    public TrackingReport impressions;

    /**
     * Error reporting endpoints.
     */
    public final TrackingReport errors;

    /**
     * Tracking event endpoints for viewable impressions.
     */
    public final Map viewableEvents;

    /**
     * List of {@link VASTProperty} elements of the advert.
     */
    public final List properties;

    /**
     * Extension nodes of the advert.
     */
    public final XmlNode extensions;

    /**
     * Progress events keyed by temporal offsets expressed as integer values in
     * milliseconds.
     */
    public final TreeMap progressEvents;

    /**
     * Map containing attributes of an advert.
     */
    public final HashMap attributes;

    /**
     * Support object for analytic reporting.
     */
    public AnalyticBroker analyticBroker;

    /**
     * An ad id splits on "_YO_" into the ad system and advert id only when it yields exactly two
     * parts; a null id or any other count leaves both empty. Example: "sys_YO_123" gives "sys" and
     * "123".
     */
    public Advert(AnalyticParser.AdvertData advertData)
    {
        if (advertData.adId == null)
        {
            this.adSystem = "";
            this.advertId = "";
        }
        else
        {
            String[] identifers = advertData.adId.split("_YO_");
            if (identifers.length == 2)
            {
                this.adSystem = identifers[0];
                this.advertId = identifers[1];
            }
            else
            {
                this.adSystem = "";
                this.advertId = "";
            }
        }
        this.progressEvents = new TreeMap();
        this.attributes = new HashMap();
        // Absent optional parts become empty lists, maps or creatives so later code can iterate
        // without null checks; linearCreative, impressions and errors may still be null.
        this.properties = (advertData.properties != null) ? advertData.properties : Collections.emptyList();
        this.linearCreative = advertData.linearCreative;
        this.nonLinearAds = (advertData.nonLinearAds != null) ? advertData.nonLinearAds : new NonLinearAds();
        this.companionAds = (advertData.companionAds != null) ? advertData.companionAds : new CompanionAds();
        this.impressions = advertData.impressionReport;
        this.errors = advertData.errorReport;
        this.viewableEvents = (advertData.viewableReports != null) ? advertData.viewableReports : Collections.emptyMap();
        this.verifications = (advertData.verifications != null) ? advertData.verifications : Collections.emptyList();
        this.sequence = advertData.sequence;
        this.adType = advertData.adType;
        // A non-linear ad is treated as zero duration, which makes getDuration return 0 and hides
        // the linear creative in toString.
        this.isZeroDuration = advertData.nonLinear;
        this.isFiller = advertData.filler;

        // Keep the wrapper lineage only if every wrapper in the chain has an id.
        //
        AdvertWrapper advertWrapper = advertData.advertWrapper;
        // Walks the child chain from the top; one wrapper with an empty id drops the whole lineage
        // to null.
        boolean isValidLineage = false;
        if (advertWrapper != null)
        {
            isValidLineage = true;
            do
            {
                // An adId of null throws here, since only emptiness is checked.
                if (advertWrapper.adId.isEmpty())
                {
                    isValidLineage = false;
                    break;
                }
                advertWrapper = advertWrapper.child;
            }
            while (advertWrapper != null);
        }
        this.wrapper = isValidLineage ? advertData.advertWrapper : null;

        this.extensions = advertData.extensionNode;

        // Post register properties.
        //
        this.analyticBroker = null;
        this.isActive = false;
        this.isViewable = false;
    }

    /**
     *  Inserts a progress event at the given fraction of the linear creative's duration,
     *  in milliseconds.
     */
    public final void addProgressEvent(double elapsedTime, String event)
    {
        // The fraction is scaled by the linear duration and truncated to whole milliseconds.
        // Example: 0.25 of a 30000 ms creative gives key 25000.
        int key = (int) (elapsedTime * this.linearCreative.durationMillis);

        // Colliding offsets are moved 1 ms later until free, so every event is kept and order of
        // insertion decides which takes the earlier slot.
        while (this.progressEvents.containsKey(key))
        {
            key++; // ensure no collision of keys
        }

        this.progressEvents.put(key, event);
    }


    /**
     * Property that returns the duration of this advert, zero if it is a zero duration ad.
     *
     * @return    The duration of the linear creative, or zero.
     */
    public final long getDuration()
    {
        // Zero-duration ads report 0 without touching linearCreative, so they need not have one.
        return (this.isZeroDuration) ? 0 : this.linearCreative.durationMillis;
    }

    @Override
    public final String toString()
    {
        // Filler adverts print only their duration and skip all other details.
        if (this.isFiller)
        {
            return "\n--- Advert ---\n" + " - Filler duration:" + getDuration() + "\n";
        }
        StringBuilder impressionInfo = new StringBuilder("\n* Impression(s):");
        if (this.impressions != null)
        {
            for (String impression: (List<String>) this.impressions.urls)
            {
                impressionInfo.append(CustomStringBuilder.format("\n - " + impression));
            }
        }
        else
        {
            impressionInfo.append("NONE");
        }

        StringBuilder viewables = new StringBuilder("\n* Viewable Impression(s):");
        StringBuilder events = new StringBuilder();
        if (this.viewableEvents.size() > 0)
        {
            for (Object entry : this.viewableEvents.entrySet())
            {
                events.append(CustomStringBuilder.format("\n " + entry.toString()));
            }
        }
        else
        {
            events.append("NONE");
        }
        viewables.append(events.toString());

        StringBuilder verification = new StringBuilder("\n* Ad Verification(s):");
        verification.append(CustomStringBuilder.format(this.verifications));

        StringBuilder errorInfo = new StringBuilder("\n* Error(s):");
        if (this.errors != null)
        {
            for (String error : (List<String>) this.errors.urls)
            {
                errorInfo.append(CustomStringBuilder.format("\n - " + error));
            }
        }
        else
        {
            errorInfo.append("NONE");
        }

        StringBuilder xmlInfo = new StringBuilder("\n--- Advert ---\n");
        xmlInfo.append(" ID:");
        xmlInfo.append(this.advertId);
        xmlInfo.append("(");
        xmlInfo.append(this.adSystem);
        xmlInfo.append(") duration:");
        xmlInfo.append(getDuration());
        xmlInfo.append(" sequence:");
        xmlInfo.append(this.sequence);
        xmlInfo.append(" adtype:");
        xmlInfo.append(this.adType);
        xmlInfo.append(" isActive:");
        xmlInfo.append(this.isActive);
        for (VASTProperty property: (List<VASTProperty>) this.properties)
        {
            xmlInfo.append("\n");
            xmlInfo.append(CustomStringBuilder.format(property));
        }

        if (this.extensions != null)
        {
            xmlInfo.append("\n * Extensions:\n");
            xmlInfo.append(CustomStringBuilder.format(this.extensions));
        }

        if (this.wrapper != null)
        {
            xmlInfo.append("\n * Lineage -\n");
            xmlInfo.append(CustomStringBuilder.format(this.wrapper));
        }

        xmlInfo.append(CustomStringBuilder.format(impressionInfo));
        xmlInfo.append(CustomStringBuilder.format(viewables));
        xmlInfo.append(CustomStringBuilder.format(verification));
        xmlInfo.append(CustomStringBuilder.format(errorInfo));

        // The linear creative is omitted for zero-duration ads, which may have none.
        if (!this.isZeroDuration)
        {
            xmlInfo.append(CustomStringBuilder.format(this.linearCreative));
        }

        xmlInfo.append(CustomStringBuilder.format(this.nonLinearAds));
        xmlInfo.append(CustomStringBuilder.format(this.companionAds));
        return xmlInfo.toString();
    }
}
