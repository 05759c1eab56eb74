package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object GlobalSearchModule {
    val module = module {
        // Both search view models are injected by concrete class.
        viewModelOf(::AutoCompleteViewModelImpl)
        viewModelOf(::SearchViewModelImpl)
    }
}
