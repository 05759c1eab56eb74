/*
 * Registers the three TV profile view models: the list view model takes five container
 * dependencies, the add view model takes one, and the edit view model takes none.
 */
package se.tv4.tv4play.di.consent

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.add.ProfilesAddViewModel
import se.tv4.tv4play.ui.tv.profile.edit.ProfilesEditViewModel

object ProfileModule {
    val module: Module = module {
        viewModel { ProfilesViewModel(get(), get(), get(), get(), get()) }
        viewModel { ProfilesAddViewModel(get()) }
        viewModel { ProfilesEditViewModel() }
    }
}
