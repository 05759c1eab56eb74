/*
 * Provides the global state service, with a wall-clock time source passed in as a lambda.
 */
package se.tv4.tv4play.di

import org.koin.dsl.module
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.state.impl.GlobalStateServiceImpl

object GlobalStateModule {
    val module = module {
        single<GlobalStateService> { GlobalStateServiceImpl { System.currentTimeMillis() } }
    }
}
