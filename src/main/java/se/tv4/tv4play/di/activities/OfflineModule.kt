package se.tv4.tv4play.di.activities

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides GoToDownloadsViewModel, whose only dependency is resolved from the container.
 */
object OfflineModule {
    val module: Module = module {
        viewModel {
            GoToDownloadsViewModel(
                observeClipsEnabledUseCase = get()
            )
        }
    }
}
