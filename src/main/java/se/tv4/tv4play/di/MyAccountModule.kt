/*
 * Registers the account screens' view models for TV and mobile.
 */
package se.tv4.tv4play.di

import android.content.Context
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuViewModel
import se.tv4.tv4play.ui.mobile.myaccount.settings.AccountSettingsViewModel
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.tv.myaccount.account.AccountInfoViewModel

object MyAccountModule {
    val module = module {
        viewModel {
            // The last argument is the account-event bus, looked up by qualifier; the other five
            // are resolved by type.
            AccountInfoViewModel(get(), get(), get(), get(), get(), get(BusEventModule.accountServiceBusEventQualifier))
        }
        viewModel { MyAccountMenuViewModel(get(), get(), get()) }
        viewModel { AccountSettingsViewModel(get(), get()) }
        // isTv() is read from the application Context when each view model is built and passed on
        // as a plain Boolean.
        viewModel { ManageProfilesViewModel(get(), get(), get(), get(), get<Context>().isTv(), get()) }
    }
}
