/*
 * Registers the personalised media API over the gateway Apollo client and the TV context menu view
 * model.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.clientgateway.impl.PersonalizedMediaApiImpl
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuViewModel

object ContextMenuModule {
    val module = module {
        single<PersonalizedMediaApi> { PersonalizedMediaApiImpl(get(named("gatewayApiClient"))) }
        // The five arguments are resolved by type each time a view model is built.
        viewModel { ContextMenuViewModel(get(), get(), get(), get(), get()) }
    }
}
