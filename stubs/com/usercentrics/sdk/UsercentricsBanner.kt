// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk), which is not served here: only the members this app calls.
package com.usercentrics.sdk

import android.content.Context

/** The user's answer from a consent layer; null when the layer was closed without one. */
class UsercentricsConsentUserResponse

/** Consent banner; there is no consent service here, so the layer closes at once without an answer. */
class UsercentricsBanner(val context: Context) {
    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        callback(null)
    }
}
