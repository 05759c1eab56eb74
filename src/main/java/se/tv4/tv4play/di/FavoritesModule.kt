/*
 * Registers the favourites API over the gateway Apollo client, the favourites service and the
 * shared favourites view model.
 */
package se.tv4.tv4play.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.clientgateway.impl.FavoritesApiImpl
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.favorites.impl.FavoritesServiceImpl
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel

object FavoritesModule {
    val module = module {
        // Besides the gateway client, the API takes one more dependency resolved by type.
        single<FavoritesApi> { FavoritesApiImpl(get(named("gatewayApiClient")), get()) }
        // The service gets its own IO-dispatched scope, which lives as long as this singleton.
        single<FavoritesService> { FavoritesServiceImpl(get(), CoroutineScope(Dispatchers.IO)) }
        viewModel { FavoritesViewModel(get(), get(), get()) }
    }
}
