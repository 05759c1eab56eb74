package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object BigScreenMenuModule {
    /**
     * View models are per owner, while both event handlers are singletons shared by every
     * injector.
     */
    val module = module {
        viewModelOf(::BigScreenMenuBriefViewModel)
        viewModelOf(::BigScreenMenuViewModel)
        viewModelOf(::NestedBigScreenMenuViewModel)
        viewModelOf(::ProfilesEditViewModel)

        // Define BigScreenEventHandlers manually:
        single { BigScreenMenuEventHandler() }
        single { ProfilesEditEventHandler() }
    }
}
