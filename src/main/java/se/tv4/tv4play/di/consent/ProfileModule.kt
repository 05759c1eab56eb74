package se.tv4.tv4play.di.consent

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides ProfileViewModel; it receives both a launch and a main dispatcher.
 */
object ProfileModule {
    val module: Module = module {
        viewModel {
            ProfileViewModel(
                launchDispatcher = get(),
                mainDispatcher = get(),
                getProfilesUseCase = get()
            )
        }
    }
}
