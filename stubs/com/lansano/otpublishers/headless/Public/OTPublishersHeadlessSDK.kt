// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

class OTPublishersHeadlessSDK(val context: Context) {
    private val listeners = mutableListOf<OTEventListener>()

    /** The vendor list of the given type ("iab", "google" or "general"); none is downloaded here. */
    fun getVendorListUI(vendorListType: String): JSONObject? = null

    /** Nothing is downloaded here, so the start always succeeds at once. */
    fun startSDK(domainUrl: String, appId: String, language: String, params: Any?, callback: OTCallback) {
        callback.onSuccess(OTResponse("success", 200, "SDK started", null))
    }

    fun addEventListener(listener: OTEventListener) {
        listeners += listener
    }

    /** 1 consent given, 0 refused, -1 not set; no consent is ever recorded here. */
    fun getConsentStatusForGroupId(groupId: String): Int = -1

    /** This stand-in has no banner, so none is ever due. */
    fun shouldShowBanner(): Boolean = false

    fun showBannerUI(activity: FragmentActivity) {
        listeners.forEach { it.allSDKViewsDismissed("") }
    }

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        listeners.forEach { it.allSDKViewsDismissed("") }
    }

    fun dismissUI(activity: FragmentActivity) {
        listeners.forEach { it.allSDKViewsDismissed("") }
    }
}
