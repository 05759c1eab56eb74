// Stand-in for the Unleash Android proxy SDK (io.getunleash), which is not served here: only the members this app calls.
package io.getunleash

data class UnleashContext(
    val appName: String?,
    val userId: String?,
) {
    class Builder {
        private var appName: String? = null
        private var userId: String? = null

        fun appName(appName: String) = apply { this.appName = appName }
        fun userId(userId: String) = apply { this.userId = userId }
        fun build() = UnleashContext(appName, userId)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
