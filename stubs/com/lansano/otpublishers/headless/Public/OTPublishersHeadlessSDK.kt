// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import org.json.JSONObject

class OTPublishersHeadlessSDK(val context: Context) {
    /** The vendor list of the given type ("iab", "google" or "general"); none is downloaded here. */
    fun getVendorListUI(vendorListType: String): JSONObject? = null
}
