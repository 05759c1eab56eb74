/*
 * Binds the page API over the gateway Apollo client, a URL launcher and the mobile content page
 * view model.
 */
package se.tv4.tv4play.di

import android.content.Context
import app.callbacks.DateFormatSupplier
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.impl.PageApiImpl
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.page.ContentPageUrlLauncher
import se.tv4.tv4play.ui.mobile.page.MobileContentPageViewModel

object PageModule {
    val module = module {
        // isTv() is fixed into the API when the singleton is first created.
        single<PageApi> { PageApiImpl(get(named("gatewayApiClient")), get<Context>().isTv()) }
        single { ContentPageUrlLauncher() }
        viewModel {
            val context = get<Context>()
            // Eight arguments are resolved by type; the last two are built here for each view
            // model rather than taken from the container.
            MobileContentPageViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(),
                ContextStateProvider(context, 0),
                DateFormatSupplier(7),
            )
        }
    }
}
