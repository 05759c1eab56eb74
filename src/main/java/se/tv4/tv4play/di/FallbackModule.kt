/*
 * Registers the fallback service as a singleton and the TV fallback view model; each takes two
 * dependencies resolved by type.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.services.fallback.FallbackService
import se.tv4.tv4play.services.fallback.FallbackServiceImpl
import se.tv4.tv4play.ui.tv.fallback.FallbackViewModel

object FallbackModule {
    val module = module {
        single<FallbackService> { FallbackServiceImpl(get(), get()) }
        viewModel { FallbackViewModel(get(), get()) }
    }
}
