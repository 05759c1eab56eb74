package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object NavigatorModule {
    val module = module {
        // Singles, so all callers share one navigator of each kind.
        singleOf(::NavigatorImpl) bind Navigator::class
        singleOf(::ActivityNavigatorImpl)
    }
}
