package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object ApolloClientModule {
    val module: Module = module {
        // One shared ApolloClientService, resolvable both by class and by interface.
        singleOf(::ApolloClientService).bind<ApolloClientServiceInterface>()
    }
}
