package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Internal.Preferences.b
import com.lansano.otpublishers.headless.Internal.Preferences.g
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.DataModels.ConsentItem
import com.lansano.otpublishers.headless.UI.DataModels.ConsentStatus
import com.lansano.otpublishers.headless.UI.DataModels.VendorListData
import com.lansano.otpublishers.headless.UI.DataModels.filterVendors
import com.lansano.otpublishers.headless.UI.DataModels.parseConsentList
import com.lansano.otpublishers.headless.UI.extensions.requireValue
import org.json.JSONObject

internal class c(
    application: Application,
    otSharedPreferenceUtils: g
) : AndroidViewModel(application) {
    val c: g = otSharedPreferenceUtils
    var f: OTPublishersHeadlessSDK? = null
    var g_2: OTVendorUtils? = null

    val h = MutableLiveData<VendorListData>()
    val i = MutableLiveData("iab")
    var e = ""
    var d: Int = 0

    // Determines state of 'Allow all' button
    val j_2 = MutableLiveData<Boolean>()
    val k_2 = MutableLiveData<Map<String, Any>>(mutableMapOf())
    val l = MutableLiveData<Map<String, Any>>(mutableMapOf())

    val m = MutableLiveData<List<ConsentItem>?>()
    val n = MutableLiveData<List<ConsentItem>?>()
    val o = MutableLiveData<List<ConsentItem>?>()

    /**
     * Uses the configured background colour when one is set; otherwise mode 11 gets the dark
     * default and every other mode gets white.
     */
    fun g(): String {
        val bgColor = h.requireValue().pcBackgroundColor
        return when {
            !bgColor.isNullOrEmpty() -> bgColor
            d == 11 -> "#2F2F2F"
            else -> "#FFFFFF"
        }
    }

    /**
     * Case-insensitive, so "IAB" also counts as the iab tab.
     */
    fun h(): Boolean = i.requireValue().equals("iab", ignoreCase = true)

    /**
     * Rebuilds the vendor list for the selected tab, publishes it to that tab's LiveData, and then
     * recomputes the 'Allow all' state from it.
     */
    fun i() {
        val filteredList = when (i.value) {
            "iab" -> {
                // An empty purpose filter means no filtering, so the full iab list is used
                // directly.
                val vendorList = if (k_2.requireValue().isNotEmpty()) {
                    g_2?.getVendorsByPurpose(k_2.requireValue(), f?.getVendorListUI("iab"))
                } else {
                    f?.getVendorListUI("iab")
                }

                // A missing vendor list becomes an empty JSONObject, so the tab's LiveData and the
                // filtered list are still updated.
                val iabList = if (vendorList != null) {
                    vendorList.filterVendors(false, e, vendorList)
                } else {
                    JSONObject()
                }
                m.value = parseConsentList(iabList, false)
                iabList
            }
            "general" -> {
                val vendorList =
                    if (l.requireValue().isNotEmpty()) {
                        // The general tab uses its own filter map, and only when that map is
                        // non-empty.
                        l.requireValue().b(f?.getVendorListUI("general"))
                    } else {
                        f?.getVendorListUI("general")
                    }

                val generalList = if (vendorList != null) {
                    vendorList.filterVendors(true, e, vendorList)
                } else {
                    JSONObject()
                }
                o.value = parseConsentList(generalList, true)
                generalList
            }
            "google" -> {
                val vendorList = f?.getVendorListUI("google")
                val googleList = if (vendorList != null) {
                    vendorList.filterVendors(false, e, vendorList)
                } else {
                    JSONObject()
                }
                n.value = parseConsentList(googleList, false)
                googleList
            }
            else -> JSONObject()
        }
        // Skipped when no tab is selected, so neither the filtered list nor 'Allow all' changes.
        // 'Allow all' becomes true only when no vendor on the tab is Deny, and null when that
        // tab's list is null.
        i.value?.let {
            g_2?.setFilteredList(
                it,
                filteredList,
                true
            )
            // This controls the state of the "Allow all" button on each tab based on the status of current vendors' consents
            j_2.value = when (i.value) {
                "iab" -> m.value
                "google" -> n.value
                "general" -> o.value
                else -> m.value
            }?.any { it.consentStatus == ConsentStatus.Deny }?.not()
        }
    }

    class a_2(application: Application) : ViewModelProvider.Factory {
        val a: Application = application

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new g from the application; the cast holds only when c is the
            // requested class.
            @Suppress("UNCHECKED_CAST")
            return c(a, g(a)) as T
        }
    }
}
