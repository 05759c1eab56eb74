// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here: only the members this app calls.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/**
 * Reads an in-app defaults resource: a defaultsMap of entry elements, each with a key and a
 * value.
 */
object DefaultsXmlParser {
    @JvmStatic
    fun getDefaultsFromXml(context: Context, resourceId: Int): Map<String, String> {
        val defaults = HashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    tag = parser.name
                    if (tag == "value") value = ""
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        if (key != null && value != null) defaults[key] = value
                        key = null
                        value = null
                    }
                    tag = null
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
            }
            event = parser.next()
        }
        return defaults
    }
}
