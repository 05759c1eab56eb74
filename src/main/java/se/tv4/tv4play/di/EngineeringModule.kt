package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object EngineeringModule {
    val module = module {
        viewModel {
            // The app dependency is resolved from Koin's registered application.
            EngineeringViewModel(app = get())
        }
    }
}
