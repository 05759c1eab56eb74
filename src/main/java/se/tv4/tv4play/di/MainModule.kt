package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object MainModule {
    /**
     * Names the String that holds the app version name.
     */
    val appVersionQualifier: StringQualifier = named("appVersion")

    val module = module {
        singleOf(::FeatureSet) bind FeatureService::class
        singleOf(::AllowWebViewSplitscreen) bind AllowCdeSplitscreen::class

        factoryOf(::AppVersionService) bind VersionService::class
        // A single, so the version name is read once and cached for the process.
        single<String>(appVersionQualifier) { get<VersionService>().getVersionName() }

        singleOf(::AppLifecycleObserverImpl) bind AppLifecycleObserver::class
    }
}
