// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.push

import android.content.Context

object PushProviderBridge {
    /** Asks the push SDK to refresh its push registration; no push SDK runs here, so nothing is sent. */
    @JvmStatic
    fun requestPushRegistrationUpdate(context: Context, newToken: String?) {
    }
}
