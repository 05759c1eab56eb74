package com.velnodex.admanagement;

import android.text.TextUtils;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;

/**
 * Base class representing common creative attributes
 */
public abstract class Creative implements XmlValidation, CreativeEventHandler
{
    /**
     * Optional list of {@link VASTProperty} elements.
     */
    public ArrayList universalAdIds;

    /**
     * The ad identifier of the creative.
     */
    public final String adId;

    /**
     * Identifier of the creative element.
     */
    public final String creativeId;

    /**
     * The sequence of the creative.
     */
    public final int sequence;

    /**
     * Creative level parameters.
     */
    public final VASTProperty adParameters;

    /**
     * Extension nodes of the creative.
     */
    public XmlNode extensions;

    /**
     * Constructor that initialises the instance from the creative data.
     *
     * @param creativeData      Container for creative data.
     */
    public Creative(AnalyticParser.CreativeData creativeData)
    {
        // Null and empty ids both become the empty string, so adId and creativeId are never null.
        this.adId =  (TextUtils.isEmpty(creativeData.adId)) ? "" : creativeData.adId;
        this.creativeId = (!TextUtils.isEmpty(creativeData.creativeId)) ? creativeData.creativeId: "";
        // The universal ids are copied into a new list, so it must not be null in the creative
        // data.
        this.universalAdIds = new ArrayList(creativeData.universalAdIds);
        this.sequence = creativeData.sequence;
        this.adParameters = creativeData.adParameters;
        this.extensions = creativeData.standardNode;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append(String.format("%n - Id:%s AdId:%s Sequence:%d", this.creativeId, this.adId, this.sequence));

        if (this.adParameters != null)
        {
            result.append("\n - AdParameters:\n");
            result.append(CustomStringBuilder.format(this.adParameters));
        }

        // Always true after construction unless the field is later set to null from outside.
        if (this.universalAdIds != null )
        {
            result.append("\n - UniversalAdIds:");

            for (VASTProperty property: (ArrayList<VASTProperty>)this.universalAdIds)
            {
                result.append("\n");
                result.append(CustomStringBuilder.format(property));
            }
        }

        if (this.extensions != null)
        {
            result.append("\n - CreativeExtensions:\n");
            result.append(CustomStringBuilder.format(this.extensions));
        }

        return result.toString();
    }
}
