// Stand-in for play-services-oss-licenses, which is not served here: only the members this app calls.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle

/** The licenses screen; it shows the title set before launch. */
open class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
