/*
 * Turns a JSON object keyed by item id into a list of ConsentItem, and filters a vendor JSON
 * object by a case-insensitive name search. Both walk the object's key names in order. The
 * capitalizedKeys flag picks which key spelling is read, so callers must match it to the JSON they
 * pass in.
 */
package com.lansano.otpublishers.headless.UI.DataModels

import com.lansano.otpublishers.headless.UI.extensions.getStringOrDefault
import org.json.JSONObject
import java.util.Locale

internal fun parseConsentList(
    consentObject: JSONObject, capitalizedKeys: Boolean
): ArrayList<ConsentItem> {
    val consentItems = arrayListOf<ConsentItem>()
    // names() returns null for an empty object, so an empty list comes back.
    val consentObjectNames = consentObject.names() ?: return consentItems
    for (i in 0 until consentObjectNames.length()) {
        // Each value must be a JSON object; getJSONObject throws otherwise, which aborts the whole
        // parse.
        val item = consentObject.getJSONObject(consentObjectNames[i].toString())
        consentItems.add(if (capitalizedKeys) {
            // With capitalized keys the map key itself becomes the id; the lowercase form reads
            // "id" instead, defaulting to "-1".
            ConsentItem(consentObjectNames[i].toString(),
                item.getStringOrDefault("Name", ""),
                when (try {
                    // A missing or unreadable consent value becomes -1, which maps to NoToggle, as
                    // does any other number, such as 3.
                    item.getInt("consent")
                } catch (e: Exception) {
                    -1
                }) {
                    0 -> ConsentStatus.Deny
                    1 -> ConsentStatus.Grant
                    2 -> ConsentStatus.AlwaysActive
                    else -> ConsentStatus.NoToggle
                })
        } else {
            ConsentItem(item.getStringOrDefault("id", "-1"),
                item.getStringOrDefault("name", ""),
                when (try {
                    item.getInt("consent")
                } catch (e: Exception) {
                    -1
                }) {
                    0 -> ConsentStatus.Deny
                    1 -> ConsentStatus.Grant
                    2 -> ConsentStatus.AlwaysActive
                    else -> ConsentStatus.NoToggle
                })
        })
    }
    return consentItems
}

internal fun JSONObject.filterVendors(
    capitalizedKeys: Boolean, searchQuery: String, vendorObject: JSONObject
): JSONObject {
    val filteredVendorsJsonObject = JSONObject()
    // An empty query returns the vendor object itself, not a copy.
    if (searchQuery.isEmpty()) {
        return vendorObject
    }

    // With no keys the input is returned unchanged.
    val vendorsObjectNames = vendorObject.names() ?: return vendorObject
    val nameKey = if (capitalizedKeys) "Name" else "name"
    for (i in 0 until vendorsObjectNames.length()) {
        val name = vendorsObjectNames.getString(i)
        val vendorJsonObject = vendorObject.getJSONObject(name)
        // The vendor name and the query are both lowercased, so matching ignores case.
        // A vendor with no name key throws.
        if (vendorJsonObject.getString(nameKey).lowercase(Locale.ENGLISH)
                .contains(searchQuery.lowercase(Locale.ENGLISH))
        ) {
            // A kept vendor keeps its original key, so the result has the same shape as the input.
            filteredVendorsJsonObject.put(name, vendorJsonObject)
        }
    }
    return filteredVendorsJsonObject
}
