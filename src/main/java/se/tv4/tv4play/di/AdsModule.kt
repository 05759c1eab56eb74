package se.tv4.tv4play.di

import android.content.res.Resources
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AdsModule {
    val module: Module = module {
        // Factory with lambda providers, so each value is resolved from Koin when it is read.
        // Region or screen width are therefore current, not frozen at creation.
        factory<AdMacrosService> {
            AdMacrosServiceImpl(
                configurationServiceAdapter = get(named(CONFIGURATION_SERVICE_ADAPTER)),
                cbtProvider = { getKoin().get<CbtServiceAdapter>().currentCBT },
                contentContextProvider = { getKoin().get<CdpContentContextProvider>().contentContext },
                impressionCounterProvider = { getKoin().get<ImpressionCounter>().impressionCounter },
                coppaProvider = { getKoin().get<PrivacySettings>().coppaEnabled },
                regionProvider = { getKoin().get<GlobalState>().currentRegion },
                screenWidthProvider = { getKoin().get<Resources>().configuration.screenWidthDp },
            )
        }
    }
}
