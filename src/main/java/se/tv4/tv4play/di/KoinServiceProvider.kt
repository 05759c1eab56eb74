/*
 * Resolves one dependency from the held Koin scope on each call: code 0 gives RecommendationApi, 1
 * gives LoadRemoteConfigAction, and any other code gives AppLifecyclePostSplashJobLauncher.
 */
package se.tv4.tv4play.di

import org.koin.core.scope.Scope
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.app.startup.AppLifecyclePostSplashJobLauncher
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction

// Resolves a single dependency from the Koin scope, chosen by type
class KoinServiceProvider(private val receiver: Scope, private val type: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        // Each call resolves again, so whether callers share one instance depends on how the type
        // is declared in Koin.
        if (type == 0)
        {
            return receiver.get<RecommendationApi>()
        }
        else if (type == 1)
        {
            return receiver.get<LoadRemoteConfigAction>()
        }
        else
        {
            return receiver.get<AppLifecyclePostSplashJobLauncher>()
        }
    }
}
