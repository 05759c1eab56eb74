// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw

import android.content.Context
import com.npaw.analytics.video.VideoBuilder
import com.npaw.balancer.Balancer
import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.NPAWBalancer
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log

class NpawPlugin private constructor(builder: Builder) : NPAWBalancer {
    val accountCode: String = builder.accountCode
    val analyticsOptions: AnalyticsOptions = builder.analyticsOptions
    val balancerOptions: BalancerOptions = BalancerOptions()
    override val balancer: Balancer = Balancer()

    fun videoBuilder(): VideoBuilder = VideoBuilder()

    // Offline views are kept by the SDK's own store, which the stand-in does not have.
    fun fireOfflineEvents() {}

    fun destroy() {}

    class Builder(val context: Context, val accountCode: String) {
        var logLevel: Log.Level = Log.Level.SILENT
            private set
        var analyticsOptions: AnalyticsOptions = AnalyticsOptions.Builder().build()
            private set

        fun setLogLevel(level: Log.Level): Builder = apply { logLevel = level }

        fun setAnalyticsOptions(options: AnalyticsOptions): Builder = apply { analyticsOptions = options }

        fun build(): NpawPlugin = NpawPlugin(this)
    }
}
