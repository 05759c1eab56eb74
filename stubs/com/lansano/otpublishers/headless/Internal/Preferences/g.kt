// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

/** The SDK's shared preferences. */
class g(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.lansano.otpublishers.headless", Context.MODE_PRIVATE)
}
