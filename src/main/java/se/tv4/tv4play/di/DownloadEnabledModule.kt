package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object DownloadEnabledModule {
    val module = module {
        // Single, so every reader shares one preference object.
        singleOf(::DownloadEnabledPreference) bind DownloadEnabled::class
    }
}
