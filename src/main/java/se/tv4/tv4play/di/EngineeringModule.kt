/*
 * Registers the graph call log service, built with the application context, and the engineering
 * view model, which takes two dependencies by type.
 */
package se.tv4.tv4play.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.engineering.EngineeringViewModel
import se.tv4.tv4play.ui.mobile.engineering.graphcall.EngineeringGraphCallLogService

object EngineeringModule {
    val module = module {
        single { EngineeringGraphCallLogService(androidApplication(), get()) }
        viewModel { EngineeringViewModel(get(), get()) }
    }
}
