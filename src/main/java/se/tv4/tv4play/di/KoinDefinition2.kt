/*
 * Builds one of twenty-nine objects for Koin, chosen by the integer given to the constructor:
 * voting and survey view models, a poll API client, and settings stores backed by
 * SharedPreferences or a Room database. Koin calls invoke with the scope doing the resolving, and
 * each dependency is pulled from that scope by type and, where needed, by a name qualifier. The
 * index is fixed at construction, so one instance always builds the same kind of object.
 */
package se.tv4.tv4play.di

import android.content.Context
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import se.tv4.tv4play.api.clientgateway.impl.PollApiImpl
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigStoreImpl
import se.tv4.tv4play.api.storage.PollStore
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
import se.tv4.tv4play.api.storage.impl.reno.RenoStoreImpl
import se.tv4.tv4play.api.storage.impl.toasters.InfoToastersStoreImpl
import se.tv4.tv4play.api.storage.impl.user.UserStoreImpl
import se.tv4.tv4play.di.GsonModule
import se.tv4.tv4play.services.offline.impl.OfflineSettingsStoreImpl
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.player.viewmodel.AutomaticOpenConfirmViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingSuccessViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PollsViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyOptionListViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyResultListViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.VoteContestantsViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationLoginPromptViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVoteBudgetSpentViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVoteSuccessViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVotingViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.SurveyLoginPromptViewModel
import se.tv4.tv4play.ui.mobile.portability.PortabilityViewModel

// Koin definitions for the poll, portability and preferences modules; the index selects which instance is built.
class KoinDefinition2(val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * No branch reads params, so parameters passed at resolution time have no effect. Any
     * scope.get whose type or qualifier is not bound makes Koin throw. The result is typed Any, so
     * the caller must cast it. Every index outside 0 to 28, including a negative one, falls to the
     * final else branch and builds PlayerSettingsStoreImpl without raising an error.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            when (definitionIndex) {
                0 -> VotingAutomaticOpenViewModel(scope.get<UserStore>(), scope.get<PollStore>(), scope.get<TrackingManager>())
                // Indices 1, 2 and 5 use the same five dependencies in the same order, with the
                // PollService bound as "cdpPollService". The player view models from index 8 on
                // use "playerPollService", so changing a qualifier wires a view model to the other
                // poll service.
                1 -> EliminationVotingViewModel(
                        scope.get<PollService>(named("cdpPollService")),
                        scope.get<UserStore>(),
                        scope.get<PollStore>(),
                        scope.get<VoteTrackingState>(),
                        scope.get<TrackingManager>())
                2 -> EliminationVoteBudgetSpentViewModel(
                        scope.get<PollService>(named("cdpPollService")),
                        scope.get<UserStore>(),
                        scope.get<PollStore>(),
                        scope.get<VoteTrackingState>(),
                        scope.get<TrackingManager>())
                // The login prompt view models at indices 3 and 4 need only the cdp poll service
                // and none of the stores.
                3 -> EliminationLoginPromptViewModel(scope.get<PollService>(named("cdpPollService")))
                4 -> SurveyLoginPromptViewModel(scope.get<PollService>(named("cdpPollService")))
                5 -> EliminationVoteSuccessViewModel(
                        scope.get<PollService>(named("cdpPollService")),
                        scope.get<UserStore>(),
                        scope.get<PollStore>(),
                        scope.get<VoteTrackingState>(),
                        scope.get<TrackingManager>())
                // Dispatchers.IO is also passed to the poll store at index 22.
                6 -> PollApiImpl(scope.get<ApolloClient>(named("gatewayApiClient")), Dispatchers.IO)
                7 -> AutomaticOpenConfirmViewModel(scope.get<UserStore>(), scope.get<PollStore>())
                // This constructor takes PollStore before UserStore, the reverse of indices 1, 2
                // and 5.
                8 -> PlayerPollViewModel(
                        scope.get<PollService>(named("playerPollService")),
                        scope.get<PollStore>(),
                        scope.get<UserStore>())
                9 -> SurveyResultListViewModel(scope.get<PollService>(named("playerPollService")))
                10 -> SurveyOptionListViewModel(scope.get<PollService>(named("playerPollService")))
                11 -> VoteContestantsViewModel(scope.get<PollService>(named("playerPollService")))
                // The full name is needed because the imported EliminationVotingViewModel is the
                // mobile cdp class used at index 1. This player variant takes only the player poll
                // service.
                12 -> se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingViewModel(
                        scope.get<PollService>(named("playerPollService")))
                13 -> EliminationVotingSuccessViewModel(scope.get<PollService>(named("playerPollService")))
                14 -> PollsViewModel(scope.get<PollService>(named("playerPollService")))
                // This branch resolves nothing from the scope.
                15 -> PortabilityViewModel()
                // Indices 16, 17, 18, 20, 23 to 26 and the else branch all open the same
                // "se.tv4.tv4play.shared_preferences" file. These stores therefore share one key
                // space, and a key used by two of them would overwrite the other's value.
                16 -> MessageStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
                17 -> {
                    val context = scope.get<Context>()
                    val gson = scope.get<Gson>()
                    UserStoreImpl(context.getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE), gson)
                }
                // Building this store also resolves UserStore, so that binding must exist whenever
                // a notification store is created.
                18 -> NotificationStoreImpl(
                        scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE),
                        scope.get<UserStore>())
                19 -> {
                    val context = scope.get<Context>()
                    // This store uses the Gson bound under GsonModule.lowerCaseGsonQualifier, not
                    // the unqualified Gson used at index 17. Changing the qualifier changes how
                    // JSON already saved in "asset-repo" is parsed.
                    val gson = scope.get<Gson>(GsonModule.lowerCaseGsonQualifier)
                    PushNextContentStoreImpl(context.getSharedPreferences("asset-repo", Context.MODE_PRIVATE), gson)
                }
                20 -> RemoteConfigStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
                21 -> AdvertisingSettingsStoreImpl(scope.get<Context>().getSharedPreferences("advertising_settings", Context.MODE_PRIVATE))
                // Each call to this branch runs build and creates a new Room database object for
                // "tv4db". The migrations upgrade schema versions 3 through 7 one step at a time.
                // Room fails to open an existing database that this chain does not reach, unless a
                // fallback is configured.
                22 -> PollStoreImpl(
                        Room.databaseBuilder(scope.get<Context>(), AppDatabase::class.java, "tv4db")
                                .addMigrations(MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                                .build(),
                        Dispatchers.IO
                )
                23 -> RenoStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
                24 -> InfoToastersStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
                25 -> OfflineSettingsStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
                26 -> AnalyticsSettingsStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
                27 -> AppRatingStoreImpl(scope.get<Context>().getSharedPreferences("app_rater", Context.MODE_PRIVATE))
                // The engineering store also needs the Context's resources, taken from the same
                // context that opens its own preferences file.
                28 -> {
                    val context = scope.get<Context>()
                    EngineeringSettingsStoreImpl(
                            context.getSharedPreferences("bs_engineering-preferences", Context.MODE_PRIVATE),
                            context.resources)
                }
                else -> PlayerSettingsStoreImpl(scope.get<Context>().getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE))
            }
}
