/*
 * Provides the one event bus for account service events, which can be reached only through its
 * qualifier.
 */
package se.tv4.tv4play.di

import io.reactivex.subjects.PublishSubject
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.services.util.EventBus

object BusEventModule {
    /**
     * Names the event bus that carries account service results.
     */
    val accountServiceBusEventQualifier: StringQualifier = named("accountServiceBusEvent")

    val module: Module = module {
        // A PublishSubject replays nothing, so a subscriber sees only the events sent after it
        // subscribed.
        single(accountServiceBusEventQualifier) { EventBus<AccountServiceEvent>(PublishSubject.create<AccountServiceEvent>()) }
    }
}
