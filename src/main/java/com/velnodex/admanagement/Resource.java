package com.velnodex.admanagement;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A resource data block.
 */
public final class Resource implements XmlValidation {

    /**
     * Enumeration of Resource types supported by this Resource implementation.
     */
    public enum ResourceType {

        /**
         * Described by a &lt;StaticResource&gt; child element
         */
        STATIC,

        /**
         * Described by a &lt;HTMLResource&gt; child element
         */
        HTML,

        /**
         * Described by a &lt;IFrameResource&gt; child element
         */
        IFRAME,

        /**
         * The Type this resource could not be mapped against from the &lt;Resource&gt; block
         */
        UNKNOWN;

    }

    /**
     * The type of this Resource
     */
    public final ResourceType type;

    /**
     * The contents of this Resource, be it a URI, HTML, Script etc
     */
    public final String content;

    /**
     * The MIME type of this Resource
     */
    public final String creativeType;

    /**
     * Is this content encoded?
     */
    public final boolean encoded;

    /**
     * Creates a static resource object.
     *
     * @param uri URI of static resource data
     * @param creativeType creative MIME type
     */
    public Resource(String uri, String creativeType) {
        this.type         = ResourceType.STATIC;
        this.content      = uri;
        this.creativeType = creativeType;
        this.encoded      = false;
    }

    /**
     * Creates an html resource object.
     *
     * @param payload HTML resource data
     * @param encoded is the payload encoded
     */
    public Resource(String payload, boolean encoded) {
        this.type    = ResourceType.HTML;
        this.content = payload;
        this.creativeType    = null;
        this.encoded = encoded;
    }

    /**
     * Creates an iframe resource object.
     *
     * @param uri URI of iframe resource data
     */
    public Resource(String uri) {
        this.type   = ResourceType.IFRAME;
        this.content = uri;
        this.creativeType    = null;
        this.encoded = false;
    }

    /**
     * Checks whether the resource data is usable for its type.
     *
     * @return true if the resource is valid
     */
    public boolean isValid() {

        // UNKNOWN falls to default and is always invalid.
        switch (type) {
            case STATIC:

                // A static resource needs a creative type

                if (TextUtils.isEmpty(creativeType)) {
                    return false;
                }

                break;
            case HTML:

                // An HTML resource needs some content

                if (TextUtils.isEmpty(content)) {
                    return false;
                }

                break;
            case IFRAME:

                // Check for URL validity

                try {
                    // Only whether the URL parses matters; the URL object is not used.
                    URL url = new URL(content);
                } catch (MalformedURLException e) {
                    return false;
                }

                break;
            default:

                // Unknown resource

                return false;
        }

        return true;
    }

    /**
     * A nicely formatted representation of the object.
     *
     * @return formatted representation of object
     */
    @Override
    public String toString() {

        StringBuilder output = new StringBuilder();
        switch (type) {
            case STATIC:
                output.append("\nStatic resource (").append(creativeType).append("): ").append(content);
                break;
            case HTML:
                output.append("\nHTML resource (").append(encoded ? "encoded): " : "unencoded): ");
                String payload = content;
                try {
                    // Append a new line before each element tag for formatting purposes

                    int prevch = '\0';
                    StringBuilder formatbuffer = new StringBuilder();
                    int indent = 0;
                    for (int i = 0; i < payload.length(); i++) {
                        int ch = payload.charAt(i);
                        if (ch == '<') {
                            // A '<' as the last character makes this throw; the catch below then
                            // prints the raw payload.
                            int nextch = payload.charAt(i + 1);
                            if (nextch == '/') {
                                // A closing tag is dedented before it is written, so it lines up
                                // with its opening tag.
                                indent--;
                            }
                            final StringBuilder temp = new StringBuilder();
                            temp.append(formatbuffer.toString());
                            if (prevch == '\0' || prevch == '>') {
                                temp.append("\n");
                            }
                            if (prevch == '\0' || prevch == '>') {
                                for (int j = 0; j < indent; j++) {
                                    // Each indent level is four spaces; example: depth 2 gives
                                    // eight spaces.
                                    for (int k = 0; k < 4; k++) { //4 spaces per indent.
                                        temp.append(' ');
                                    }
                                }

                            }

                            // Here check if a new element tag encountered that is not
                            // the closing tag (by checking forward slash) which was
                            // detected above. This is effectively this new element beginning
                            // a new block and we should increment the indentation level.
                            // Tags starting with <! such as <![CDATA do not open a block.

                            if (nextch != '/' && nextch != '!') {
                                indent++;
                            }
                            formatbuffer = temp;
                        }
                        formatbuffer.append((char) ch);
                        prevch = ch;
                    }
                    // Unbalanced markup, with a depth other than zero at the end, falls back to
                    // the unformatted payload.
                    if (indent == 0) {
                        payload = formatbuffer.toString();
                    }
                } catch (Exception e) {
                }
                output.append(payload);
                break;
            case IFRAME:
                output.append("\niFrame resource: ").append(content);
                break;
        }

        return output.toString();
    }

}
