// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

abstract class OTEventListener {
    open fun onShowBanner(reason: OTUIDisplayReason?) {}
    open fun onHideBanner() {}
    open fun onBannerClickedAcceptAll() {}
    open fun onBannerClickedRejectAll() {}
    open fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {}
    open fun onHidePreferenceCenter() {}
    open fun onPreferenceCenterAcceptAll() {}
    open fun onPreferenceCenterRejectAll() {}
    open fun onPreferenceCenterConfirmChoices() {}
    open fun onShowVendorList() {}
    open fun onHideVendorList() {}
    open fun onVendorConfirmChoices() {}
    open fun allSDKViewsDismissed(interactionType: String?) {}
    open fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {}
    open fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterest: Int) {}
    open fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {}
    open fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterest: Int) {}
}
