package se.tv4.tv4play.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.clientgateway.impl.PlayableAssetApiImpl

object ServiceModule {
    val module = module {
        single<PlayableAssetApi> { PlayableAssetApiImpl(get(named("gatewayApiClient"))) }
        // The auth APIs go over the plain client: the authenticated one needs AuthService, which
        // needs this API.
        single<AuthApi> {
            AuthApiImpl(
                Retrofit.Builder()
                    .client(get(HttpClientModule.httpClientQualifier))
                    .baseUrl(get<UrlConfig>().authUrl())
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .build()
                    .create(AuthRestApi::class.java),
                Retrofit.Builder()
                    .client(get(HttpClientModule.httpClientQualifier))
                    .baseUrl(get<UrlConfig>().oauthUrl())
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .build()
                    .create(OauthRestApi::class.java),
                get(),
            )
        }
        single<AuthService> {
            AuthServiceImpl(
                get(),
                get(),
                get(),
                get(BusEventModule.accountServiceBusEventQualifier),
                { System.currentTimeMillis() },
                CoroutineScope(Dispatchers.IO + SupervisorJob()),
                get(),
                get(),
                get(),
            )
        }
        single<ActivationService> {
            ActivationServiceImpl(
                Retrofit.Builder()
                    .client(get(HttpClientModule.authenticatedHttpClientQualifier))
                    .baseUrl(get<UrlConfig>().activationUrl())
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .build()
                    .create(ActivationRestApi::class.java),
            )
        }
        single<LandingPageTrailerApi> { LandingPageTrailerApiImpl(get(named("gatewayApiClient"))) }
        single<RecommendationApi> { RecommendationApiImpl(get(named("gatewayApiClient"))) }
        single<TermsApi> { TermsApiImpl() }
        single<UserApi> { UserApiImpl(get(named("gatewayApiClient")), get()) }
        single<ChildProfilesConfigurationApi> { ChildProfilesConfigurationApiImpl(get(named("gatewayApiClient"))) }
    }
}
