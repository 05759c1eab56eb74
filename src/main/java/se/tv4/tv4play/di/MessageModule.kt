package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object MessageModule {
    val module = module {
        viewModel {
            // Built with named arguments so the constructor's parameter order does not matter.
            MessageViewModel(
                keyValueStorage = get(),
                versionService = get(),
            )
        }
    }
}
