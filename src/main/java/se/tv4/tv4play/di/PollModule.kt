/*
 * Registers the poll API, the vote tracking state, two separately named poll services and the
 * voting view models, routing each view model to the poll service for its own screen.
 */
package se.tv4.tv4play.di

import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.clientgateway.impl.PollApiImpl
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.impl.PollServiceImpl
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.services.vote.impl.VoteTrackingStateImpl
import se.tv4.tv4play.ui.common.player.viewmodel.AutomaticOpenConfirmViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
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

object PollModule {
    val module: Module = module {
        // The dispatcher is passed in, so the API is given Dispatchers.IO from here.
        single<PollApi> { PollApiImpl(get(named("gatewayApiClient")), Dispatchers.IO) }
        // A single tracking state instance for the whole container.
        single<VoteTrackingState> { VoteTrackingStateImpl() }
        // The player and the content page each keep their own poll service.
        single<PollService>(named("playerPollService")) { PollServiceImpl(get(), get(), get(), Dispatchers.IO) }
        // Two PollServiceImpl singletons built from the same arguments: state held by one is not
        // seen by the other, so a view model that asks for the wrong name would read the other
        // screen's poll state.
        single<PollService>(named("cdpPollService")) { PollServiceImpl(get(), get(), get(), Dispatchers.IO) }
        // View models without a qualifier here get their dependencies by type only.
        viewModel { VotingAutomaticOpenViewModel(get(), get(), get()) }
        // This and the budget-spent, login-prompt and success view models below all share the
        // cdpPollService instance.
        viewModel { EliminationVotingViewModel(get(named("cdpPollService")), get(), get(), get(), get()) }
        viewModel { EliminationVoteBudgetSpentViewModel(get(named("cdpPollService")), get(), get(), get(), get()) }
        viewModel { EliminationLoginPromptViewModel(get(named("cdpPollService"))) }
        viewModel { SurveyLoginPromptViewModel(get(named("cdpPollService"))) }
        viewModel { EliminationVoteSuccessViewModel(get(named("cdpPollService")), get(), get(), get(), get()) }
        viewModel { AutomaticOpenConfirmViewModel(get(), get()) }
        // The player-side poll view models from here down all share the playerPollService
        // instance.
        viewModel { PlayerPollViewModel(get(named("playerPollService")), get(), get()) }
        viewModel { SurveyResultListViewModel(get(named("playerPollService"))) }
        viewModel { SurveyOptionListViewModel(get(named("playerPollService"))) }
        viewModel { VoteContestantsViewModel(get(named("playerPollService"))) }
        // Fully qualified: this player EliminationVotingViewModel has the same simple name as the
        // imported mobile one.
        viewModel { se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingViewModel(get(named("playerPollService"))) }
        viewModel { EliminationVotingSuccessViewModel(get(named("playerPollService"))) }
        viewModel { PollsViewModel(get(named("playerPollService"))) }
        viewModel { EliminationAllBudgetSpentViewModel(get(named("playerPollService"))) }
    }
}
