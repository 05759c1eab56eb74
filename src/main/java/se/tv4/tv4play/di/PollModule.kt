package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object PollModule {
    val module: Module = module {
        // params[0] must be supplied with parametersOf. Without it, resolution fails.
        viewModel { params ->
            PollViewModelImpl(
                checkPollExistServiceAdapter = get(),
                recordVoteServiceAdapter = get(),
                postVoteServiceAdapter = get(),
                timerFor3SecPreRollDisabling = get(),
                id = params[0],
            )
        }
    }
}
