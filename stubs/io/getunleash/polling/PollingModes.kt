// Stand-in for the Unleash Android proxy SDK (io.getunleash), which is not served here: only the members this app calls.
package io.getunleash.polling

class PollingMode(
    val pollIntervalSeconds: Long,
    val togglesUpdatedListener: TogglesUpdatedListener?,
)

object PollingModes {
    @JvmStatic
    fun autoPoll(autoPollIntervalSeconds: Long, listener: TogglesUpdatedListener): PollingMode =
        PollingMode(autoPollIntervalSeconds, listener)
}
