package com.velnodex.admanagement;


import com.velnodex.admanagement.util.CustomStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The node object representing an XML node.
 */
public final class XmlNode
{
    /**
     * The XML node tag name.
     */
    public final String tagName;

    /**
     * The XML node text, empty String if no text present.
     */
    public String text = "";

    /**
     * The XML node attributes, empty map if no attributes present.
     */
    public final HashMap<String, String> attributes;

    /**
     * The XML node child nodes, empty list if no child.
     */
    public final ArrayList<XmlNode> children = new ArrayList<XmlNode>();

    /**
     * Constructor to create a new {@link XmlNode}
     *
     * @param name The node name.
     * @param attr The node attributes.
     */
    public XmlNode(String name, HashMap<String, String> attr)
    {
        tagName = name;

        // Attributes are copied, so the caller's map can be reused without affecting this node.
        attributes = new HashMap<String, String>(attr);
    }

    /**
     * @return A {@link String} representation of this object.
     */
    @Override
    public final String toString()
    {
        StringBuilder out = new StringBuilder("<");

        out.append(tagName);

        for (Map.Entry<String, String> attr : attributes.entrySet())
        {
            out.append(" " + attr.getKey() + "=\"" + attr.getValue() + "\"");
        }

        // Self-closing form only when there are no children and no text.
        if (children.isEmpty() == true && text.equals("") == true)
        {
            out.append("/>");
        }
        else
        {
            out.append(">");

            if (!text.equals(""))
            {
                out.append(text);
            }

            for (XmlNode child : children)
            {
                // Each child starts on its own line.
                out.append(CustomStringBuilder.dump("\n" + child));
            }

            // If node has text and has no children.
            if (!text.equals("") && children.isEmpty())
            {
                out.append("</").append(tagName).append('>');
            }
            else
            {
                String dumpedOut = "\n</" + tagName + '>';

                out.append((dumpedOut == null) ? "null" : dumpedOut.toString().replace("\n    ", "\n"));
            }
        }

        return out.toString();
    }
}
