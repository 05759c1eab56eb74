// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic
    fun log(tag: String, level: Int, message: String) {
        Log.println(level, tag, message)
    }
}
