/*
 * Carries out a confirmed logout from the account dialog. Mode 0 runs logout and any other mode
 * runs logoutAll, each launched in viewModelScope and kept in logoutJob. Focus then moves to the
 * logged-out container, either at once or after its next layout pass.
 */
package se.tv4.tv4play.ui.tv.myaccount.account

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AccountInfoLogoutClickListener(val fragment: AccountInfoFragment, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, button: Int) {
        when (this.mode) {
            0 -> {
                val viewModel = this.fragment.viewModel
                // While logoutJob is non-null, repeated confirm clicks launch no further logout.
                if (viewModel.logoutJob == null) {
                    // viewModelScope keeps the logout running independently of the dialog and the
                    // fragment view.
                    viewModel.logoutJob = viewModel.viewModelScope.launch { viewModel.logout() }
                }
                // Focus is requested at once here, whatever the container's layout state.
                this.fragment.binding!!.loggedOutContainer.requestFocus()
            }
            else -> {
                val viewModel = this.fragment.viewModel
                if (viewModel.logoutJob == null) {
                    viewModel.logoutJob = viewModel.viewModelScope.launch { viewModel.logoutAll() }
                }
                val loggedOutContainer = this.fragment.binding!!.loggedOutContainer
                // Focus is requested straight away only when the container is already laid out and
                // has no layout pending.
                if (loggedOutContainer.isLaidOut() && !loggedOutContainer.isLayoutRequested()) {
                    loggedOutContainer.requestFocus()
                } else {
                    // Focus the container once its next layout pass is done
                    loggedOutContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so it fires once and later
                            // layouts do not pull focus back.
                            view.removeOnLayoutChangeListener(this)
                            view.requestFocus()
                        }
                    })
                }
            }
        }
    }
}
