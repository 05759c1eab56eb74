/*
 * Registers the local storage singletons: every store but the poll store wraps a SharedPreferences
 * file, and the poll store wraps a Room database.
 */
package se.tv4.tv4play.di

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import se.tv4.tv4play.api.remoteconfig.RemoteConfigStore
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigStoreImpl
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.AppRatingStore
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.InfoToastersStore
import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.PushNextContentStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.AppDatabase
import se.tv4.tv4play.api.storage.impl.MIGRATION_3_4
import se.tv4.tv4play.api.storage.impl.MIGRATION_4_5
import se.tv4.tv4play.api.storage.impl.MIGRATION_5_6
import se.tv4.tv4play.api.storage.impl.MIGRATION_6_7
import se.tv4.tv4play.api.storage.impl.ads.AdvertisingSettingsStoreImpl
import se.tv4.tv4play.api.storage.impl.analytics.AnalyticsSettingsStoreImpl
import se.tv4.tv4play.api.storage.impl.engineering.EngineeringSettingsStoreImpl
import se.tv4.tv4play.api.storage.impl.message.MessageStoreImpl
import se.tv4.tv4play.api.storage.impl.notification.NotificationStoreImpl
import se.tv4.tv4play.api.storage.impl.player.PlayerSettingsStoreImpl
import se.tv4.tv4play.api.storage.impl.polls.PollStoreImpl
import se.tv4.tv4play.api.storage.impl.pushnextcontent.PushNextContentStoreImpl
import se.tv4.tv4play.api.storage.impl.rating.AppRatingStoreImpl
import se.tv4.tv4play.api.storage.impl.reno.RenoStore
import se.tv4.tv4play.api.storage.impl.reno.RenoStoreImpl
import se.tv4.tv4play.api.storage.impl.toasters.InfoToastersStoreImpl
import se.tv4.tv4play.api.storage.impl.user.UserStoreImpl
import se.tv4.tv4play.services.offline.OfflineSettingsStore
import se.tv4.tv4play.services.offline.impl.OfflineSettingsStoreImpl

object PreferencesModule {
    /**
     * The file used by nine stores; keys one store writes are visible to the others in the same
     * file, so they must not collide.
     */
    private const val SHARED_PREFERENCES = "se.tv4.tv4play.shared_preferences"

    val module = module {
        single<AdvertisingSettingsStore> {
            // getSharedPreferences returns the process-wide cached instance for each name, and
            // MODE_PRIVATE keeps the file readable only by this app.
            AdvertisingSettingsStoreImpl(get<Context>().getSharedPreferences("advertising_settings", Context.MODE_PRIVATE))
        }
        single<AnalyticsSettingsStore> {
            AnalyticsSettingsStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE))
        }
        single<AppRatingStore> { AppRatingStoreImpl(get<Context>().getSharedPreferences("app_rater", Context.MODE_PRIVATE)) }
        single<EngineeringSettingsStore> {
            val context = get<Context>()
            // Also gets the Resources from the same Context.
            EngineeringSettingsStoreImpl(context.getSharedPreferences("bs_engineering-preferences", Context.MODE_PRIVATE), context.resources)
        }
        single<PlayerSettingsStore> {
            PlayerSettingsStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE))
        }
        single<MessageStore> { MessageStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)) }
        // UserStore and the notification store below each take a second dependency resolved by
        // type.
        single<UserStore> { UserStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE), get()) }
        single<NotificationStore> {
            NotificationStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE), get())
        }
        single<PushNextContentStore> {
            // Gets the lower_case_with_underscores Gson from GsonModule; with a different Gson the
            // field names it maps would change.
            PushNextContentStoreImpl(get<Context>().getSharedPreferences("asset-repo", Context.MODE_PRIVATE), get(GsonModule.lowerCaseGsonQualifier))
        }
        single<RemoteConfigStore> {
            RemoteConfigStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE))
        }
        single<PollStore> {
            // Room opens the "tv4db" file when it is first accessed, not at build(); the
            // migrations cover versions 3 through 7, and Room throws on open when it needs an
            // upgrade path that none of them provides.
            PollStoreImpl(
                Room.databaseBuilder(get(), AppDatabase::class.java, "tv4db")
                    .addMigrations(MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                    .build(),
                Dispatchers.IO,
            )
        }
        single<RenoStore> { RenoStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)) }
        single<InfoToastersStore> {
            InfoToastersStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE))
        }
        single<OfflineSettingsStore> {
            OfflineSettingsStoreImpl(get<Context>().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE))
        }
    }
}
