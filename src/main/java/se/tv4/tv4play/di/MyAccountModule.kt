package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

object MyAccountModule {
    val module = module {
        viewModel {
            // The first argument is looked up by a qualifier named after the build flavor.
            MyAccountAdapter(
                get(StringQualifier(se.tv4.tv4play.app.BuildConfig.FLAVOR)),
                get(),
            )
        }
    }
}
