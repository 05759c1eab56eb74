/*
 * Registers the TV content page view model and the all-programs view model.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.tv.allprograms.AllProgramsViewModel
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel

object CategoriesModule {
    val module: Module = module {
        viewModel {
            // The trailing lambda is the clock; passing it as a function lets each call read the
            // current time instead of a value fixed when the view model was built.
            TVContentPageViewModel(get(), get(), get(), get(), get(), get()) { System.currentTimeMillis() }
        }
        viewModel { AllProgramsViewModel(get()) }
    }
}
