package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object GlobalStateModule {
    val module = module {
        // A single global state, so every reader sees the same region and values.
        singleOf(::TV4GlobalState) bind GlobalState::class
    }
}
