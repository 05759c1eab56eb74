package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind

object MainActivityModule {
    val module = org.koin.dsl.module {
        // One offline manager is shared app-wide.
        singleOf(::OfflineManagerImpl) bind OfflineManager::class
        singleOf(::DRMHelper)

        // One DRM request adapter is shared, exposed via its interface.
        single<DRMRequestAdapter> { DRMRequestAdapterImpl(get()) }

        single<DRMRightsHelper> { DRMRightsHelperImpl(get()) }
    }
}
