/*
 * Provides the app version string, the URL config taken from the remote config cache and the build
 * config reader.
 */
package se.tv4.tv4play.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.domain.model.config.UrlConfig

object MainModule {
    val qualifier: StringQualifier = named("appVersion")

    val module = module {
        single(qualifier) { "11.4.0" }
        // UrlConfig is fetched once from RemoteConfigCache on first use and then held by this
        // singleton, so every gateway and REST client built from it sees that snapshot.
        single<UrlConfig> { get<RemoteConfigCache>().getConfig() }
        single { TV4BuildConfig(get()) }
    }
}
