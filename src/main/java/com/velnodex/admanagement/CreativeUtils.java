/*
 * Tests whether a creative's property list declares both a width and a height with non-empty
 * values.
 */
package com.velnodex.admanagement;

import android.text.TextUtils;

import java.util.List;

/**
 * Provides utility functions for checking common creative properties.
 */
public class CreativeUtils
{
    public static boolean hasWidthAndHeight(List properties)
    {
        VASTProperty widthProperty = null;
        VASTProperty heightProperty = null;

        // Names match case-sensitively, and a property with an empty value is skipped, so a
        // "width" whose value is "" still counts as missing. A null list throws
        // NullPointerException.
        for (VASTProperty property : (List<VASTProperty>) properties)
        {
            if ("width".equals(property.name) && !TextUtils.isEmpty(property.value))
            {
                widthProperty = property;
            }
            else if ("height".equals(property.name) && !TextUtils.isEmpty(property.value))
            {
                heightProperty = property;
            }
        }

        return widthProperty != null && heightProperty != null;
    }
}
