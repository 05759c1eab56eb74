/*
 * Unleash polling callback that adds one to the cache's toggleUpdates counter each time the client
 * reports refreshed toggles.
 */
package se.tv4.tv4play.api.featuretoggle.impl

import io.getunleash.polling.TogglesUpdatedListener

class CountingTogglesUpdatedListener(
    private val cache: UnleashFeatureToggleCache
) : TogglesUpdatedListener {

    override fun onTogglesUpdated() {
        cache.toggleUpdates.value = cache.toggleUpdates.value + 1
    }
}
