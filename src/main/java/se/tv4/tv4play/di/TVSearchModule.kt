/*
 * Builds the TV search view model with its own load-more actions.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.services.search.impl.SearchMoreAllActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreClipsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMorePagesActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreProgramsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreSportEventsActionImpl
import se.tv4.tv4play.ui.tv.search.TvSearchViewModel

object TVSearchModule {
    val module = module {
        viewModel {
            // New action instances are built for each view model; the order of the actions differs
            // from the mobile SearchViewModel, being programs, sport events, clips, pages and then
            // all.
            TvSearchViewModel(
                get(),
                SearchMoreProgramsActionImpl(get()),
                SearchMoreSportEventsActionImpl(get()),
                SearchMoreClipsActionImpl(get()),
                SearchMorePagesActionImpl(get()),
                SearchMoreAllActionImpl(get()),
                get(),
                get(),
            )
        }
    }
}
