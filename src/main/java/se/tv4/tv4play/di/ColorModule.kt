package se.tv4.tv4play.di

import org.koin.dsl.module

object ColorModule {
    val module = module {
        // Seeded once from the clock. As a single, every consumer draws from one sequence.
        single<java.util.Random> { java.util.Random(System.currentTimeMillis()) }
        single<ColorHelperEmail> { ColorHelperEmailImpl(random = get()) }
    }
}
