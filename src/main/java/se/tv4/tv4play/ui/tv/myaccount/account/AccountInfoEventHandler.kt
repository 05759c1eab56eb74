/*
 * Handles three kinds of value in one Function1, and the mode decides the cast. Modes 0 and 1 work
 * on AccountInfoViewModel: they log an error or a logout event and then reload userState from
 * userStore. Other modes take a User and render AccountInfoFragment. A logged-in user gets the
 * name, phone, package and the update-account QR label; a logged-out user gets an embedded
 * LoginOptionsFragment and the current profile cleared. A value or owner of the wrong type makes
 * the casts throw.
 */
package se.tv4.tv4play.ui.tv.myaccount.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.account.AccountServiceEvent
import se.tv4.tv4play.ui.common.widgets.textview.SpanDef
import se.tv4.tv4play.ui.common.widgets.textview.applyAnnotationSpans
import se.tv4.tv4play.ui.tv.login.fragments.options.LoginOptionsFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import timber.log.Timber

class AccountInfoEventHandler(val owner: Any, val mode: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (this.mode) {
            0 -> {
                val exc = value as Throwable
                val viewModel = this.owner as AccountInfoViewModel
                Timber.d("Account event error $exc")
                // Errors and logout events both end the same way: whatever the store now holds
                // becomes the user state.
                viewModel.userState.value = viewModel.userStore.user
            }
            1 -> {
                val event = value as AccountServiceEvent
                val viewModel = this.owner as AccountInfoViewModel
                Timber.d("Account logout event $event")
                viewModel.userState.value = viewModel.userStore.user
            }
            else -> {
                val user = value as User
                val owner = this.owner as AccountInfoFragment
                val accountInfoBinding = owner.binding!!
                // Focus is read before the containers swap visibility, so the commit callback
                // below knows whether the left button was focused before the change.
                val isFocused = accountInfoBinding.leftButton.isFocused()
                if (user.hasSession()) {
                    accountInfoBinding.loggedInContainer.setVisibility(View.VISIBLE)
                    accountInfoBinding.loggedOutContainer.setVisibility(View.GONE)
                    // The name is built as first and last name joined by a space, so firstName "A"
                    // with lastName "B" shows "A B".
                    accountInfoBinding.userName.setText(user.firstName + " " + user.lastName)
                    accountInfoBinding.userPhone.setText(user.username)
                    // Both renders run as coroutines on the fragment's lifecycleScope and are
                    // cancelled when that lifecycle is destroyed.
                    owner.lifecycleScope.launch { owner.renderUserPackage(accountInfoBinding) }
                    val qrCodeLabel = accountInfoBinding.qrCodeLabel
                    val qrCodeLabelString = owner.viewModel.urlConfig.updateAccountDetailsUrl.removePrefix("https://")
                    qrCodeLabel.applyAnnotationSpans(R.string.qr_code_label, SpanDef("update_user_url", qrCodeLabelString))
                    val qrCodeProgressBar = accountInfoBinding.qrCodeProgressBar
                    // The progress bar is made visible before the link render coroutine starts.
                    qrCodeProgressBar.setVisibility(View.VISIBLE)
                    owner.lifecycleScope.launch { owner.renderUpdateAccountLink(accountInfoBinding) }
                } else {
                    // The tag check stops a second login fragment from being added when this
                    // handler runs again for a logged-out user.
                    if (owner.childFragmentManager.findFragmentByTag("LoginOptionsFragment") == null) {
                        val loginOptionsFragment = LoginOptionsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("IS_FULLSCREEN_MODE", false)
                        loginOptionsFragment.arguments = bundle
                        val beginTransaction = owner.childFragmentManager.beginTransaction()
                        beginTransaction.add(R.id.taskbar_fragment_container, loginOptionsFragment, "LoginOptionsFragment")
                        // runOnCommit runs once the transaction has executed, so the login
                        // fragment is attached when restoreFocus is called; this only happens if
                        // the left button had focus.
                        beginTransaction.runOnCommit { if (isFocused) loginOptionsFragment.restoreFocus() }
                        beginTransaction.commit()
                    }
                    // The containers swap and the profile is cleared even when the login fragment
                    // already existed.
                    accountInfoBinding.loggedInContainer.setVisibility(View.GONE)
                    accountInfoBinding.loggedOutContainer.setVisibility(View.VISIBLE)
                    (owner.tvHubViewModel.value as TvHubViewModel).mutableCurrentProfile.value = null
                }
            }
        }
    }
}
