/*
 * Registers the menu service as a singleton and the hub menu view model, which takes one
 * dependency resolved by type.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.services.menu.MenuService
import se.tv4.tv4play.services.menu.impl.MenuServiceImpl
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel

object BigScreenMenuModule {
    val module = module {
        single<MenuService> { MenuServiceImpl(get(), get(), get()) }
        viewModel { HubMenuViewModel(get()) }
    }
}
