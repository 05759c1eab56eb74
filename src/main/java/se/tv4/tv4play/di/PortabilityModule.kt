/*
 * Registers the portability view model, which takes no dependencies.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.portability.PortabilityViewModel

object PortabilityModule {
    val module = module {
        viewModel { PortabilityViewModel() }
    }
}
