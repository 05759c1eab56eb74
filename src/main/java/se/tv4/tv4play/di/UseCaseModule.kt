package se.tv4.tv4play.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import se.tv4.tv4play.services.clip.ClipsPageUseCase
import se.tv4.tv4play.services.clip.ClipsPageUseCaseImpl

object UseCaseModule {
    val module = module {
        // Each use case gets its own scope on the main dispatcher.
        factory<ClipsPageUseCase> { ClipsPageUseCaseImpl(get(), get(), get(), CoroutineScope(Dispatchers.Main)) }
    }
}
