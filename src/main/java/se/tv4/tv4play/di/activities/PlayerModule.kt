package se.tv4.tv4play.di.activities

import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

object PlayerModule {
    val module: Module = module {
        // One holder instance is shared by every consumer in the container.
        single<BackgroundPlaybackStatusHolder> { BackgroundPlaybackStatusHolderImpl() }

        viewModel { (args: Bundle) ->
            PlayerActivityViewModel(
                args = args,
                isPreviewModeEnabledUseCase = get {
                    // The preview-mode use case is created for this specific content, keyed by the
                    // content id read from args.
                    parametersOf(args.contentId)
                },
                isBackgroundPlaybackEnabledUseCase = get {
                    // Passes null explicitly so the use case receives a parameter even though no
                    // content id applies here.
                    parametersOf(null)
                },
                launchDispatcher = get(),
                mainDispatcher = get(),
                getIsChildUseCase = get(),
                canStartBackgroundPlaybackUseCase = get(),
                reportPlayerSettingsChangeUseCase = get(),
            )
        }
    }
}
