/*
 * Holds the state behind a vendor list with three tabs keyed "iab", "general" and "google", and
 * rebuilds the shown list on request. refreshVendorList reads the selected tab's vendors from
 * otPublishersHeadlessSDK and narrows them by that tab's purpose filter, if one is set, and by
 * searchQuery. It then publishes the parsed ConsentItem list to that tab's LiveData. It also
 * passes the same JSON to otVendorUtils and derives allowAllState from the list it just wrote.
 * Callers set selectedTab, searchQuery or a filter and then call refreshVendorList, since nothing
 * here runs it on its own.
 */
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

internal class VendorListViewModel(
    application: Application,
    otSharedPreferenceUtils: g
) : AndroidViewModel(application) {
    val otSharedPreferenceUtils: g = otSharedPreferenceUtils
    /**
     * Both start null and are assigned from outside. While otPublishersHeadlessSDK is null, each
     * tab's list becomes an empty JSONObject; on the iab tab, a set purpose filter with a null
     * otVendorUtils ends the same way.
     */
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    var otVendorUtils: OTVendorUtils? = null

    val vendorListData = MutableLiveData<VendorListData>()
    val selectedTab = MutableLiveData("iab")
    /**
     * Applied to whichever tab is refreshed, so a change has no effect until refreshVendorList
     * runs again.
     */
    var searchQuery = ""
    var mode: Int = 0

    // Determines state of 'Allow all' button
    val allowAllState = MutableLiveData<Boolean>()
    /**
     * An empty map means no purpose filter, so refreshVendorList then takes the tab's full vendor
     * list.
     */
    val iabPurposeFilter = MutableLiveData<Map<String, Any>>(mutableMapOf())
    val generalPurposeFilter = MutableLiveData<Map<String, Any>>(mutableMapOf())

    /**
     * There is one list per tab, and each refresh rewrites only the selected tab's list, so the
     * others keep their last values.
     */
    val iabVendors = MutableLiveData<List<ConsentItem>?>()
    val googleVendors = MutableLiveData<List<ConsentItem>?>()
    val generalVendors = MutableLiveData<List<ConsentItem>?>()

    /**
     * Uses pcBackgroundColor when it is non-empty. With an empty or null color and mode 11 it
     * returns "#2F2F2F", and any other mode gives "#FFFFFF".
     */
    fun backgroundColor(): String {
        val bgColor = vendorListData.requireValue().pcBackgroundColor
        return when {
            !bgColor.isNullOrEmpty() -> bgColor
            mode == 11 -> "#2F2F2F"
            else -> "#FFFFFF"
        }
    }

    /**
     * The comparison ignores case, so "IAB" also counts as the iab tab.
     */
    fun isIabTab(): Boolean = selectedTab.requireValue().equals("iab", ignoreCase = true)

    fun refreshVendorList() {
        val filteredList = when (selectedTab.value) {
            "iab" -> {
                val vendorList = if (iabPurposeFilter.requireValue().isNotEmpty()) {
                    otVendorUtils?.getVendorsByPurpose(iabPurposeFilter.requireValue(), otPublishersHeadlessSDK?.getVendorListUI("iab"))
                } else {
                    otPublishersHeadlessSDK?.getVendorListUI("iab")
                }

                val iabList = if (vendorList != null) {
                    vendorList.filterVendors(false, searchQuery, vendorList)
                } else {
                    JSONObject()
                }
                iabVendors.value = parseConsentList(iabList, false)
                iabList
            }
            "general" -> {
                val vendorList =
                    if (generalPurposeFilter.requireValue().isNotEmpty()) {
                        generalPurposeFilter.requireValue().b(otPublishersHeadlessSDK?.getVendorListUI("general"))
                    } else {
                        otPublishersHeadlessSDK?.getVendorListUI("general")
                    }

                val generalList = if (vendorList != null) {
                    vendorList.filterVendors(true, searchQuery, vendorList)
                } else {
                    JSONObject()
                }
                generalVendors.value = parseConsentList(generalList, true)
                generalList
            }
            "google" -> {
                val vendorList = otPublishersHeadlessSDK?.getVendorListUI("google")
                val googleList = if (vendorList != null) {
                    vendorList.filterVendors(false, searchQuery, vendorList)
                } else {
                    JSONObject()
                }
                googleVendors.value = parseConsentList(googleList, false)
                googleList
            }
            else -> JSONObject()
        }
        // allowAllState is read from the list written just above: a list holding one Deny item
        // gives false, an empty list or one without Deny gives true, and a null list gives null.
        // For a tab outside the three known keys, filteredList is an empty JSONObject and
        // allowAllState comes from the last iab list.
        selectedTab.value?.let {
            otVendorUtils?.setFilteredList(
                it,
                filteredList,
                true
            )
            // This controls the state of the "Allow all" button on each tab based on the status of current vendors' consents
            allowAllState.value = when (selectedTab.value) {
                "iab" -> iabVendors.value
                "google" -> googleVendors.value
                "general" -> generalVendors.value
                else -> iabVendors.value
            }?.any { it.consentStatus == ConsentStatus.Deny }?.not()
        }
    }

    class Factory(application: Application) : ViewModelProvider.Factory {
        val application: Application = application

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new g from the application; the cast holds only when VendorListViewModel is the
            // requested class.
            @Suppress("UNCHECKED_CAST")
            return VendorListViewModel(application, g(application)) as T
        }
    }
}
