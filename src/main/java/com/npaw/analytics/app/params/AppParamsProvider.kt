/*
 * Gathers the objects whose values back parameters: the options, the app analytics instance and
 * its params, and the core instance and its params.
 */
package com.npaw.analytics.app.params

import com.npaw.analytics.app.AppAnalytics
import com.npaw.core.CoreAnalytics
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.params.repository.ParamsProviders

class AppParamsProvider(
    private val analyticsOptions: AnalyticsOptions,
    private val core: CoreAnalytics,
    private val appAnalytics: AppAnalytics
) : ParamsProviders {
    override fun getProviders(): List<Any> {
        // A new list is built on each call, always in this fixed order.
        val providers = mutableListOf<Any>()

        providers.add(analyticsOptions)

        providers.add(appAnalytics)
        providers.add(appAnalytics.appParams)
        providers.add(core)
        providers.add(core.coreParams)

        return providers
    }
}
