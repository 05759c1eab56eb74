/*
 * Provides two OkHttp clients under their qualifiers: a plain one and one that adds the auth
 * header.
 */
package se.tv4.tv4play.di

import okhttp3.OkHttpClient
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.app.networking.AuthHeaderInterceptor
import se.tv4.tv4play.app.networking.createClient

object HttpClientModule {
    /**
     * The plain client, and the one that also sends the user's auth header.
     */
    val httpClientQualifier: StringQualifier = named("httpClient")
    val authenticatedHttpClientQualifier: StringQualifier = named("authenticatedHttpClient")

    val module = module {
        single(httpClientQualifier) { createClient(get(), get(), get()) }
        single(authenticatedHttpClientQualifier) {
            // Calls createClient again rather than reusing the plain singleton, then adds
            // AuthHeaderInterceptor through newBuilder, so the plain client stays without it.
            createClient(get(), get(), get()).newBuilder().addInterceptor(AuthHeaderInterceptor(get())).build()
        }
    }
}
