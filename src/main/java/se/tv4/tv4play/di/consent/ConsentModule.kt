/*
 * Binds the consent manager as a singleton behind its interface and registers the consent view
 * model, whose two arguments come from the container.
 */
package se.tv4.tv4play.di.consent

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.consent.impl.OneTrustConsentManagerImpl
import se.tv4.tv4play.ui.common.consent.OneTrustConsentViewModel

object ConsentModule {
    val module: Module = module {
        single<OneTrustConsentManager> { OneTrustConsentManagerImpl(get()) }
        viewModel { OneTrustConsentViewModel(get(), get()) }
    }
}
