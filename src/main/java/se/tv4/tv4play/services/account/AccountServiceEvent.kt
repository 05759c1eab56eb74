/*
 * Account events: authentication with its User, logout and forced logout.
 */
package se.tv4.tv4play.services.account

import se.tv4.tv4play.domain.model.account.User

sealed class AccountServiceEvent {
    data class AuthenticateSuccessfulEvent(val user: User) : AccountServiceEvent()
    object LogoutEvent : AccountServiceEvent()
    object ForcedLogoutEvent : AccountServiceEvent()

    /**
     * Prints only the class name, which hides the User of AuthenticateSuccessfulEvent.
     */
    override fun toString(): String = this::class.java.simpleName
}
