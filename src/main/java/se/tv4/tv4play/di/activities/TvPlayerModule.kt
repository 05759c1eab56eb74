/*
 * Registers the TV countdown view model, created anew per request, and one TvPlayerLauncher shared
 * for the container's lifetime.
 */
package se.tv4.tv4play.di.activities

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.tv.player.endscreen.TvCountDownViewModel

object TvPlayerModule {
    val module: Module = module {
        viewModel { TvCountDownViewModel() }
        single { TvPlayerLauncher() }
    }
}
