package se.tv4.tv4play.di

import androidx.work.WorkManager
import org.koin.dsl.module

object WorkManagerModule {
    val module = module {
        // Each injection asks WorkManager for its instance using the Koin-provided Context.
        factory { WorkManager.getInstance(get()) }
    }
}
