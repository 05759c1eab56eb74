/*
 * Provides the TV recommendation channel updater and initializer, each built only on API 26 and
 * above.
 */
package se.tv4.tv4play.di

import android.content.Context
import android.os.Build
import org.koin.core.module.Module
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelInitializer
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelUpdater

object RecommendationsModule {
    val module: Module = module {
        // The TV recommendation channels exist from API 26; below it these singles hold null.
        single {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The API and the config action are passed as lambdas, so they are looked up when
                // the updater calls them, not when it is built.
                RecommendationChannelUpdater(
                    get<Context>().contentResolver,
                    { get<RecommendationApi>() },
                    { get<LoadRemoteConfigAction>() },
                )
            } else null
        }
        single {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) RecommendationChannelInitializer() else null
        }
    }
}
