// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Public.uiutils

import org.json.JSONObject

class OTVendorUtils {
    private val filteredLists = mutableMapOf<String, JSONObject>()

    /** Vendors of [vendors] that list one of the purposes in [purposes] under "purposes". */
    fun getVendorsByPurpose(purposes: Map<String, Any>, vendors: JSONObject?): JSONObject? {
        if (vendors == null) return null
        val result = JSONObject()
        val names = vendors.names() ?: return result
        for (i in 0 until names.length()) {
            val name = names.getString(i)
            val vendor = vendors.optJSONObject(name) ?: continue
            val vendorPurposes = vendor.optJSONArray("purposes") ?: continue
            for (p in 0 until vendorPurposes.length()) {
                if (purposes.containsKey(vendorPurposes.get(p).toString())) {
                    result.put(name, vendor)
                    break
                }
            }
        }
        return result
    }

    /** Keeps the list shown on the tab [vendorListType]. */
    fun setFilteredList(vendorListType: String, vendors: JSONObject, isFiltered: Boolean) {
        filteredLists[vendorListType] = vendors
    }
}
