/*
 * Builds the service-message REST API and its service, the use case that picks which messages to
 * show, and the banner view model.
 */
package se.tv4.tv4play.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.tv4play.api.messages.ServiceMessageServiceImpl
import se.tv4.tv4play.api.messages.ServiceMessagesRestApi
import se.tv4.tv4play.api.messages.ServiceMessagesService
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import se.tv4.tv4play.services.message.impl.MessagesToShowUseCaseImpl
import se.tv4.tv4play.ui.common.message.banner.MessageBannerViewModel

object MessageModule {
    val module = module {
        single<ServiceMessagesService> {
            // Calls go over the plain client, and the converter uses the container's unqualified
            // Gson rather than a new default one.
            val restApi = Retrofit.Builder()
                .client(get(HttpClientModule.httpClientQualifier))
                .baseUrl(get<UrlConfig>().serviceMessageServiceUrl)
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
                .create(ServiceMessagesRestApi::class.java)
            ServiceMessageServiceImpl(restApi)
        }
        single<MessagesToShowUseCase> {
            // getSharedSettings() is called once when the use case is created, so the use case
            // keeps the value it returned then and not the store itself.
            MessagesToShowUseCaseImpl(get(), get(), get(), get<EngineeringSettingsStore>().getSharedSettings())
        }
        viewModel { MessageBannerViewModel(get()) }
    }
}
