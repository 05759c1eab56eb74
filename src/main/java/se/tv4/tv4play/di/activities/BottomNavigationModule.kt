/*
 * Koin module that builds the bottom navigation and toolbar view models anew for each view model
 * request.
 */
package se.tv4.tv4play.di.activities

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.ui.mobile.main.BottomNavigationViewModel
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel

object BottomNavigationModule {
    val module = module {
        viewModel {
            // The third argument is resolved under the account service bus event qualifier, and
            // the other six use their default bindings.
            BottomNavigationViewModel(get(), get(), get(BusEventModule.accountServiceBusEventQualifier), get(), get(), get(), get())
        }
        viewModel { ToolbarViewModel(get()) }
    }
}
