/*
 * Registers the discover pages view model, whose one dependency is resolved by type.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesViewModel

object DiscoverModule {
    val module: Module = module {
        viewModel { DiscoverPagesViewModel(get()) }
    }
}
