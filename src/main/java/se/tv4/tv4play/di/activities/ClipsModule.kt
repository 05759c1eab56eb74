package se.tv4.tv4play.di.activities

import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each ClipsViewModel is created with the Bundle passed as its parameter; the caller must supply
 * it.
 */
object ClipsModule {
    val module: Module = module {
        viewModel { (args: Bundle) ->
            ClipsViewModel(
                launchDispatcher = get(),
                observeClipsEnabledUseCase = get(),
                args = args,
                getIsChildUseCase = get(),
            )
        }
    }
}
