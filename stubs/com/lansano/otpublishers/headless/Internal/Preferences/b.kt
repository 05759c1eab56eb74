// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Internal.Preferences

import org.json.JSONObject

/** The general vendors of [vendors] whose "purposes" hold one of this map's keys. */
fun Map<String, Any>.b(vendors: JSONObject?): JSONObject? {
    if (vendors == null) return null
    val result = JSONObject()
    val names = vendors.names() ?: return result
    for (i in 0 until names.length()) {
        val name = names.getString(i)
        val vendor = vendors.optJSONObject(name) ?: continue
        val purposes = vendor.optJSONArray("purposes") ?: continue
        for (p in 0 until purposes.length()) {
            if (containsKey(purposes.get(p).toString())) {
                result.put(name, vendor)
                break
            }
        }
    }
    return result
}
