package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object BusEventModule {

    /**
     * Selects the BusEvent carrying ACCOUNT_SERVICE_RESULT instead of the default one.
     */
    val accountServiceBusEventQualifier: StringQualifier = named("accountServiceBusEvent")

    val module: Module = module {
        // The unqualified BusEvent is built with SUBSETTL_RESULT, and a fresh instance is made per
        // injection.
        factory {
            BusEvent(se.tv4.tv4play.app.util.BusEvent.SUBSETTL_RESULT)
        } bind BusEvent::class

        // Without this qualifier, get() returns the SUBSETTL_RESULT event.
        factory(accountServiceBusEventQualifier) {
            BusEvent(se.tv4.tv4play.app.util.BusEvent.ACCOUNT_SERVICE_RESULT)
        } bind BusEvent::class
    }
}
