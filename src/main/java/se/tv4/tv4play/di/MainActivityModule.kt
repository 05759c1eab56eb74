/*
 * Provides a new MainPresenter on every request, since it is registered as a factory.
 */
package se.tv4.tv4play.di

import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.main.MainPresenter

object MainActivityModule {
    val module = module {
        factory { MainPresenter(get()) }
    }
}
