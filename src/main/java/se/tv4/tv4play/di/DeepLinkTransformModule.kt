package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

object DeepLinkTransformModule {
    val module: Module = module {
        // Not bound to an interface, so these are injected by concrete class only.
        factoryOf(::ContentSlugToDeepLinkTransformer)
        factoryOf(::ContentUrlToDeepLinkTransformer)
        factoryOf(::PageSlugToDeepLinkTransformer)
        factoryOf(::PageUrlToDeepLinkTransformer)
    }
}
