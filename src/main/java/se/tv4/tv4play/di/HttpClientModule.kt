package se.tv4.tv4play.di

import okhttp3.OkHttpClient
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object HttpClientModule {
    /**
     * Plain client with default timeouts and no auth headers.
     */
    val httpClientQualifier: StringQualifier = named("httpClient")
    val authenticatedHttpClientQualifier: StringQualifier = named("authenticatedHttpClient")

    val module = module {
        // Factory, so every injection builds a separate OkHttpClient.
        factory(httpClientQualifier) { OkHttpClient.Builder().applyDefaultConfigTimeouts().build() }
        factory(authenticatedHttpClientQualifier) {
            // Application interceptors run in the order added, auth before API key. The retry
            // interceptor sits at network level and sees each network request.
            OkHttpClient.Builder().applyDefaultConfigTimeouts()
                .addInterceptor(AuthenticationInterceptor(get()))
                .addInterceptor(ApiKeyInterceptor(get()))
                .addNetworkInterceptor(AuthenticationRetryInterceptor(get()))
                .build()
        }

        // A new checker is made per injection.
        factoryOf(::ConnectionChecker) bind ConnectionCheck::class
    }
}
