/*
 * Binds the search API and service, and builds the mobile search view model with its load-more
 * actions and click handlers.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.clientgateway.impl.SearchApiImpl
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.search.impl.SearchMoreAllActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreClipsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMorePagesActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreProgramsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreSportEventsActionImpl
import se.tv4.tv4play.services.search.impl.SearchServiceImpl
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.actions.SearchClipClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchPageClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchProgramClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchSportEventClickAction

object SearchModule {
    val module = module {
        single<SearchApi> { SearchApiImpl(get(named("gatewayApiClient"))) }
        single<SearchService> { SearchServiceImpl(get(), get()) }
        viewModel {
            // Each view model gets new load-more actions and click handlers built here rather than
            // taken from the container, so none are shared between view models; the actions each
            // take one dependency by type and the handlers two or three.
            SearchViewModel(
                get(),
                SearchViewModel.SearchLoadMoreServices(
                    SearchMoreAllActionImpl(get()),
                    SearchMoreClipsActionImpl(get()),
                    SearchMoreProgramsActionImpl(get()),
                    SearchMoreSportEventsActionImpl(get()),
                    SearchMorePagesActionImpl(get()),
                ),
                SearchViewModel.SearchClickHandlers(
                    program = SearchProgramClickAction(get(), get()),
                    clip = SearchClipClickAction(get(), get(), get()),
                    sportEvent = SearchSportEventClickAction(get(), get()),
                    page = SearchPageClickAction(get(), get()),
                ),
                get(),
                get(),
            )
        }
    }
}
