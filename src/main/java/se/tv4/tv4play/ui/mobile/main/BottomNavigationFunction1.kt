/*
 * Callback for the bottom-navigation view model: type 0 clears its profileJob, and any other type
 * stores a non-null AccountServiceEvent in accountEvents, ignoring null values.
 */
package se.tv4.tv4play.ui.mobile.main

import se.tv4.tv4play.services.account.AccountServiceEvent

class BottomNavigationFunction1(val viewModel: BottomNavigationViewModel, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                viewModel.profileJob = null
            }
            else -> {
                val event = value as AccountServiceEvent?
                if (event != null) {
                    viewModel.accountEvents.value = event
                }
            }
        }
    }
}
