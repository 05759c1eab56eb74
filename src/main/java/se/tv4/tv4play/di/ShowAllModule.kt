/*
 * Registers the mobile "show all" view model, which takes one dependency.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.showall.ShowAllViewModel

object ShowAllModule {
    val module: Module = module {
        viewModel { ShowAllViewModel(get()) }
    }
}
