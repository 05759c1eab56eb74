/*
 * Registers the clips page view model with Koin, filling both constructor arguments from the
 * container.
 */
package se.tv4.tv4play.di.activities

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.clips.ClipsPageViewModel

object ClipsModule {
    val module = module {
        viewModel { ClipsPageViewModel(get(), get()) }
    }
}
