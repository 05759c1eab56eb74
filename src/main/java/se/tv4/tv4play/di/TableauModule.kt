/*
 * Binds the tableau API over the gateway Apollo client and registers the sports, channels and
 * overlay tableau view models.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.TableauApi
import se.tv4.tv4play.api.clientgateway.impl.TableauApiImpl
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.sports.SportsTableauViewModel
import se.tv4.tv4play.ui.mobile.sports.TableauListToggleViewModel
import se.tv4.tv4play.ui.tv.channels.TvChannelsTableauViewModel
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel

object TableauModule {
    val module = module {
        single<TableauApi> { TableauApiImpl(get(named("gatewayApiClient"))) }
        viewModel { SportsTableauViewModel(get()) }
        // The list toggle and overlay tabs view models take no dependencies.
        viewModel { TableauListToggleViewModel() }
        viewModel { TVOverlayTabsViewModel() }
        viewModel { ChannelsTableauViewModel(get(), get()) }
        viewModel { TvChannelsTableauViewModel(get()) }
    }
}
