package se.tv4.tv4play.di

import androidx.work.WorkManager
import org.koin.dsl.module

object WorkManagerModule {
    val module = module {
        // WorkManager's process-wide instance, shared by every injection.
        single { WorkManager.getInstance(get()) }
    }
}
