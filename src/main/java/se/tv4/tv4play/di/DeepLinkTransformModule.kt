/*
 * Builds a Retrofit REST interface for the deep-link transform endpoint, wraps it in an API
 * singleton and exposes a DeepLinkService on top of that.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.deeplink.DeepLinkTransformApi
import se.tv4.tv4play.api.deeplink.impl.DeepLinkTransformApiImpl
import se.tv4.tv4play.api.deeplink.impl.DeepLinkTransformRestApi
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.deeplink.DeepLinkService

object DeepLinkTransformModule {
    val module: Module = module {
        single<DeepLinkTransformRestApi> {
            // Uses the plain, unauthenticated OkHttp client and a new default Gson converter
            // rather than the container's Gson; Retrofit throws at build() if the base URL does
            // not end in a slash.
            Retrofit.Builder()
                .client(get(HttpClientModule.httpClientQualifier))
                .baseUrl(get<UrlConfig>().deepLinkTransformUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DeepLinkTransformRestApi::class.java)
        }
        single<DeepLinkTransformApi> { DeepLinkTransformApiImpl(get(), get()) }
        // Registered under its concrete class, so callers inject DeepLinkService itself.
        single { DeepLinkService(get()) }
    }
}
