// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship

/** The SDK features the app has enabled, as a bit set. */
class PrivacyManager {
    var enabledFeatures: Int = FEATURE_ALL
        private set

    fun enable(vararg features: Int) {
        features.forEach { enabledFeatures = enabledFeatures or it }
    }

    fun disable(vararg features: Int) {
        features.forEach { enabledFeatures = enabledFeatures and it.inv() }
    }

    fun isEnabled(feature: Int): Boolean = enabledFeatures and feature == feature

    companion object {
        const val FEATURE_NONE = 0
        const val FEATURE_IN_APP_AUTOMATION = 1
        const val FEATURE_MESSAGE_CENTER = 1 shl 1
        const val FEATURE_PUSH = 1 shl 2
        const val FEATURE_ANALYTICS = 1 shl 4
        const val FEATURE_TAGS_AND_ATTRIBUTES = 1 shl 5
        const val FEATURE_CONTACTS = 1 shl 6
        const val FEATURE_ALL = FEATURE_IN_APP_AUTOMATION or FEATURE_MESSAGE_CENTER or FEATURE_PUSH or
            FEATURE_ANALYTICS or FEATURE_TAGS_AND_ATTRIBUTES or FEATURE_CONTACTS
    }
}
