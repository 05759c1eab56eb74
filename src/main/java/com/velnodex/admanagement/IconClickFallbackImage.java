package com.velnodex.admanagement;

import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class holding details of an {@code IndustryIcon} fallback image.
 */
public final class IconClickFallbackImage implements XmlValidation
{
    /**
     * List of properties specified for this click fallback image.
     */
    public final List properties;

    /**
     * Alt text for this click fallback image.
     */
    public final String altText;

    /**
     * The resource of this fallback image.
     */
    public final Resource iconResource;

    /**
     * Icon click fallback image constructor.
     *
     * @param properties        List of {@link VASTProperty} elements describing image attributes.
     * @param altText           Alternative text for this fallback image.
     * @param iconResource      The {@link Resource} associated with this fallback.
     */
    public IconClickFallbackImage(ArrayList properties, String altText, Resource iconResource)
    {
        // The given list is kept as is, not copied; null becomes an immutable empty list.
        this.properties = (properties != null) ? properties: Collections.emptyList();
        this.altText = altText;
        this.iconResource = iconResource;
    }

    @Override
    public final String toString()
    {
        StringBuilder xmlInfo = new StringBuilder();
        if (!this.properties.isEmpty())
        {
            // The heading appears only when properties exist, but the alt text line is always
            // written, even when the alt text is null.
            xmlInfo.append("\nIconClickFallbackImage Properties: ");
        }
        for (VASTProperty property: (List<VASTProperty>) this.properties)
        {
            xmlInfo.append("\n");
            xmlInfo.append(CustomStringBuilder.format(property));
        }

        xmlInfo.append("\nAlt Text: ");
        xmlInfo.append(CustomStringBuilder.format(this.altText));

        // The resource is optional and its section is skipped when absent.
        if (this.iconResource != null)
        {
            xmlInfo.append("\nIcon Resource: ");
            xmlInfo.append(CustomStringBuilder.format(this.iconResource));
        }


        return xmlInfo.toString();
    }
}
