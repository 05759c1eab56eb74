package com.velnodex.admanagement;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A VAST property with a value and optional attributes.
 */
public final class VASTProperty
{
    /**
     * Name of property.
     */
    public final String name;

    /**
     * Value of property.
     */
    public String value;

    /**
     * Attributes of property.
     */
    public final HashMap<String, String> attributes = new HashMap<String, String>();

    /**
     * Construct a property and value.
     *
     * @param n Property name
     * @param v Property value
     */
    public VASTProperty(String n, String v)
    {
        name = n;

        // A null value is stored as an empty string, which toString then omits.
        value = (v==null) ? "" : v;
    }

    /**
     * Construct a property, value and attribute.
     *
     * @param n Property name
     * @param v Property value
     * @param k Attribute key
     * @param val Attribute value
     */
    public VASTProperty(String n, String v, String k, String val)
    {
        // Puts a single attribute; a null key or value is stored as given.
        this(n,v);

        attributes.put(k, val);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("Property Name: ");

        builder.append(name);

        // An empty value omits the Value part entirely.
        boolean hasValue=!TextUtils.isEmpty(value);

        if (hasValue)
        {
            builder.append(", Value: ");

            builder.append(value);
        }

        if (attributes.size() > 0)
        {
            builder.append(", Attributes:{");

            for (Map.Entry<String, String> attribute : attributes.entrySet())
            {
                builder.append(attribute.getKey());

                builder.append(":");

                builder.append(attribute.getValue());

                builder.append(" ");
            }

            builder.append("}");
        }

        return builder.toString();
    }
}
