// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.UI.DataModels

/** One vendor or purpose of a consent list with its consent state. */
data class ConsentItem(val id: String, val name: String, val consentStatus: ConsentStatus)
