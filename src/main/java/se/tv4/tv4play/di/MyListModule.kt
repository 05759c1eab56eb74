/*
 * Registers the TV "my list" view model, which takes one dependency.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.tv.mylist.MyListViewModel

object MyListModule {
    val module = module {
        viewModel { MyListViewModel(get()) }
    }
}
