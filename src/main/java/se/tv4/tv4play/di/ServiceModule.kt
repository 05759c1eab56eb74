/*
 * Registers the gateway-backed APIs, the auth API over two REST services, the auth service and the
 * activation service.
 */
package se.tv4.tv4play.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.account.AuthApi
import se.tv4.tv4play.api.account.impl.ActivationRestApi
import se.tv4.tv4play.api.account.impl.AuthApiImpl
import se.tv4.tv4play.api.account.impl.AuthRestApi
import se.tv4.tv4play.api.account.impl.OauthRestApi
import se.tv4.tv4play.api.activation.ActivationService
import se.tv4.tv4play.api.activation.impl.ActivationServiceImpl
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.LandingPageTrailerApi
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.clientgateway.RecommendationApi
import se.tv4.tv4play.api.clientgateway.TermsApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.clientgateway.impl.ChildProfilesConfigurationApiImpl
import se.tv4.tv4play.api.clientgateway.impl.LandingPageTrailerApiImpl
import se.tv4.tv4play.api.clientgateway.impl.PlayableAssetApiImpl
import se.tv4.tv4play.api.clientgateway.impl.RecommendationApiImpl
import se.tv4.tv4play.api.clientgateway.impl.TermsApiImpl
import se.tv4.tv4play.api.clientgateway.impl.UserApiImpl
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.impl.AuthServiceImpl

object ServiceModule {
    val module = module {
        // Definition order here does not matter: Koin resolves each get() only when a single is
        // first requested, so a dependency cycle shows up only at that point.
        single<PlayableAssetApi> { PlayableAssetApiImpl(get(named("gatewayApiClient"))) }
        // The auth APIs go over the plain client: the authenticated one needs AuthService, which
        // needs this API.
        single<AuthApi> {
            // Two Retrofit instances: the auth REST API on accountApiUrl and the OAuth REST API on
            // userApiUrl, both using the container's Gson.
            AuthApiImpl(
                Retrofit.Builder()
                    .client(get(HttpClientModule.httpClientQualifier))
                    .baseUrl(get<UrlConfig>().accountApiUrl)
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .build()
                    .create(AuthRestApi::class.java),
                Retrofit.Builder()
                    .client(get(HttpClientModule.httpClientQualifier))
                    .baseUrl(get<UrlConfig>().userApiUrl)
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .build()
                    .create(OauthRestApi::class.java),
                get(),
            )
        }
        single<AuthService> {
            // The auth service publishes to the account-event bus and reads wall-clock time
            // through a lambda; SupervisorJob keeps one failed child coroutine from cancelling the
            // others in this long-lived IO scope.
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
            // Activation, unlike auth, goes over the authenticated client, so its calls carry the
            // auth header.
            ActivationServiceImpl(
                Retrofit.Builder()
                    .client(get(HttpClientModule.authenticatedHttpClientQualifier))
                    .baseUrl(get<UrlConfig>().activationApiUrl)
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .build()
                    .create(ActivationRestApi::class.java),
            )
        }
        single<LandingPageTrailerApi> { LandingPageTrailerApiImpl(get(named("gatewayApiClient"))) }
        single<RecommendationApi> { RecommendationApiImpl(get(named("gatewayApiClient"))) }
        // TermsApiImpl takes no dependencies.
        single<TermsApi> { TermsApiImpl() }
        // Besides the gateway client, UserApiImpl takes one more dependency by type.
        single<UserApi> { UserApiImpl(get(named("gatewayApiClient")), get()) }
        single<ChildProfilesConfigurationApi> { ChildProfilesConfigurationApiImpl(get(named("gatewayApiClient"))) }
    }
}
