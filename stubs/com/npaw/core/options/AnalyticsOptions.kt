// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.core.options

class AnalyticsOptions private constructor(var isOffline: Boolean) {
    var isDebug: Boolean = false

    class Builder {
        private var offline = false

        fun isOffline(offline: Boolean): Builder = apply { this.offline = offline }

        fun build(): AnalyticsOptions = AnalyticsOptions(offline)
    }
}
