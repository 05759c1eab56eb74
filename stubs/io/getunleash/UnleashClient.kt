// Stand-in for the Unleash Android proxy SDK (io.getunleash), which is not served here: only the members this app calls.
package io.getunleash

import java.io.Closeable
import java.util.concurrent.CompletableFuture

/**
 * Holds the config and context; fetches no toggles. A context update completes at once and tells
 * the polling listener that toggles were updated.
 */
class UnleashClient(
    val unleashConfig: UnleashConfig,
    var unleashContext: UnleashContext,
) : Closeable {
    fun updateContext(context: UnleashContext): CompletableFuture<Void> {
        unleashContext = context
        unleashConfig.pollingMode?.togglesUpdatedListener?.onTogglesUpdated()
        return CompletableFuture.completedFuture(null)
    }

    override fun close() = Unit
}
