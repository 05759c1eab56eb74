/*
 * Binds the advertising-settings API and the action that polls it as Koin singletons, each one
 * built lazily on its first request.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.dsl.module
import se.tv4.tv4play.api.ads.AdvertisingSettingsApi
import se.tv4.tv4play.api.ads.impl.AdvertisingSettingsApiImpl
import se.tv4.tv4play.services.ads.PollAdvertisingSettingsAction
import se.tv4.tv4play.services.ads.impl.PollAdvertisingSettingsActionImpl

object AdsModule {
    val module: Module = module {
        single<AdvertisingSettingsApi> { AdvertisingSettingsApiImpl(get()) }
        // Both arguments are resolved by type from the container at that moment.
        single<PollAdvertisingSettingsAction> { PollAdvertisingSettingsActionImpl(get(), get()) }
    }
}
