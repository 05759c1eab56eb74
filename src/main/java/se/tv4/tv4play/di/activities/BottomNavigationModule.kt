package se.tv4.tv4play.di.activities

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module that builds BottomNavigationViewModel; both constructor dependencies are resolved
 * from the container.
 */
object BottomNavigationModule {
    val module: Module = module {
        viewModel {
            BottomNavigationViewModel(
                launchDispatcher = get(),
                clearOfflineMediaDataUseCase = get()
            )
        }
    }
}
