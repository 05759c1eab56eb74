// Stand-in for the OTPublishers headless consent SDK (com.lansano.otpublishers), which is not served here: only the members this app calls.
package com.lansano.otpublishers.headless.Public.DataModel

import android.graphics.Typeface

class OTConfiguration {
    private val otTypeFaceMap = mutableMapOf<String, Typeface>()

    /** The typeface the app registered for [fontName], or null. */
    fun getOtTypeFaceMap(fontName: String): Typeface? = otTypeFaceMap[fontName]
}
