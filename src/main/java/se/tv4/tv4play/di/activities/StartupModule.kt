package se.tv4.tv4play.di.activities

import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * StartupViewModel needs the caller's Bundle as its parameter; all other dependencies come from
 * the container.
 */
object StartupModule {
    val module: Module = module {
        viewModel { (args: Bundle) ->
            StartupViewModel(
                launchDispatcher = get(),
                signInUseCase = get(),
                getLastValidClipUseCase = get(),
                getPlayableContentRouteUseCase = get(),
                getAssetUseCase = get(),
                clearOfflineMediaStorageUseCase = get(),
                transformMediaToItemUseCase = get(),
                args = args
            )
        }
    }
}
