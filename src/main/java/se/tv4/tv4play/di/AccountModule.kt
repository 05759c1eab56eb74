/*
 * Registers the account actions as Koin singletons together with the account web host view model,
 * and hands the shared account-event bus to each action that takes one.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.account.MobileLoginAction
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.account.impl.ClearUserActionImpl
import se.tv4.tv4play.services.account.impl.LogoutActionImpl
import se.tv4.tv4play.services.account.impl.LogoutAllActionImpl
import se.tv4.tv4play.services.account.impl.MobileLoginActionImpl
import se.tv4.tv4play.services.account.impl.SetUserActionImpl
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel

object AccountModule {
    val module: Module = module {
        viewModel { AccountWebHostViewModel(get(), get(), get(), get()) }
        single<LogoutAction> {
            // The fourth argument is looked up by qualifier, so it resolves to the one
            // EventBus<AccountServiceEvent> that BusEventModule registers under that name;
            // LogoutAll and MobileLogin get it the same way.
            LogoutActionImpl(get(), get(), get(), get(BusEventModule.accountServiceBusEventQualifier), get(), get())
        }
        single<LogoutAllAction> {
            LogoutAllActionImpl(get(), get(), get(), get(BusEventModule.accountServiceBusEventQualifier), get(), get())
        }
        single<MobileLoginAction> {
            MobileLoginActionImpl(get(), get(), get(BusEventModule.accountServiceBusEventQualifier), get())
        }
        // isTv() is read from the application Context when the single is first created and passed
        // on as a fixed Boolean; the Clear and Set actions are built in the same way, so a change
        // here usually belongs in both.
        single<ClearUserAction> { ClearUserActionImpl(get(), get(), get(), get(), get<android.content.Context>().isTv()) }
        single<SetUserAction> { SetUserActionImpl(get(), get(), get(), get(), get<android.content.Context>().isTv()) }
    }
}
