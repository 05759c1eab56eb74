// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship

/** Enabled features as a bit set, as in the SDK's int feature flags. */
class PrivacyManager {
    var enabledFeatures: Int = FEATURE_NONE

    fun disable(vararg features: Int) {
        enabledFeatures = enabledFeatures and combine(*features).inv()
    }

    companion object {
        const val FEATURE_NONE = 0
        const val FEATURE_PUSH = 4

        fun combine(vararg features: Int): Int = features.fold(FEATURE_NONE) { acc, f -> acc or f }
    }
}
