/*
 * Wires the content-page APIs to the gateway Apollo client and registers the mobile content-page
 * view model and the TV content-page view models.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.impl.CdpApiImpl
import se.tv4.tv4play.api.clientgateway.impl.PanelApiImpl
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpClipsViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpMoreEpisodesViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpSimilarTitlesViewModel

object CdpModule {
    val module: Module = module {
        single<CdpApi> { CdpApiImpl(get(named("gatewayApiClient"))) }
        single<PanelApi> { PanelApiImpl(get(named("gatewayApiClient"))) }
        // This is the mobile CdpViewModel; its third argument is the "cdpPollService" named poll
        // service, the same instance the content-page voting view models in PollModule get, not
        // the player's service.
        viewModel {
            CdpViewModel(
                get(), get(), get(named("cdpPollService")), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        // Fully qualified because the TV view model has the same simple name as the imported
        // mobile one.
        viewModel { se.tv4.tv4play.ui.tv.cdp.CdpViewModel(get(), get(), get()) }
        viewModel { CdpMoreEpisodesViewModel(get()) }
        viewModel { CdpClipsViewModel(get(), get()) }
        viewModel { CdpSimilarTitlesViewModel(get()) }
    }
}
