package se.tv4.tv4play.di.activities

import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

object TvPlayerModule {
    val module: Module = module {
        // Mirrors the player module: the caller must supply the Bundle, and its content id selects
        // the preview-mode use case.
        viewModel { (args: Bundle) ->
            TvPlayerViewModel(
                launchDispatcher = get(),
                args = args,
                isPreviewModeEnabledUseCase = get {
                    parametersOf(args.contentId)
                },
                isBackgroundPlaybackEnabledUseCase = get {
                    // An explicit null parameter, as in the player module, rather than no
                    // parameters.
                    parametersOf(null)
                },
                mainDispatcher = get(),
                canStartBackgroundPlaybackUseCase = get(),
                reportPlayerSettingsChangeUseCase = get()
            )
        }
    }
}
