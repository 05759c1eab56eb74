package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object NotificationsModule {
    val module = module {
        singleOf(::PushNotificationService) bind NotificationService::class

        singleOf(::TV4NotificationManager) bind NotificationManager::class

        // Injected only by concrete class.
        singleOf(::TV4FirebaseMessagingService)
    }
}
