package se.tv4.tv4play.di.consent

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides ConsentViewModel with all three dependencies resolved from the container.
 */
object ConsentModule {
    val module: Module = module {
        viewModel {
            ConsentViewModel(
                getPlayableContentRouteUseCase = get(),
                launchDispatcher = get(),
                observeClipsEnabledUseCase = get()
            )
        }
    }
}
