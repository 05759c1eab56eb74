/*
 * Shows the settings menu as a bottom sheet that stays fully expanded and closes once collapsed.
 * Most buttons start a settings, downloads or support activity and then dismiss the sheet. The two
 * sign-out buttons log the user out through injected actions and then navigate away. Which buttons
 * appear depends on login and session state from the user store, and part of it is rechecked on
 * every resume.
 */
package se.tv4.tv4play.ui.mobile.myaccount.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.myaccount.LogOutAllMessageFragment
import se.tv4.tv4play.ui.mobile.myaccount.support.SupportActivity
import se.tv4.tv4play.ui.mobile.util.dismissBottomSheetOnCollapse
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSettingsMenuBinding

class SettingsMenuFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through null-safe calls
     * and does nothing once the view is gone.
     */
    private var binding: FragmentSettingsMenuBinding? = null

    private val userStore: UserStore by inject()
    private val logoutAction: LogoutAction by inject()
    private val logoutAllAction: LogoutAllAction by inject()

    /**
     * Resolved on first use from the activity's nav host, because requireActivity fails while the
     * fragment is not attached.
     */
    private val navController by lazy { Navigation.findNavController(requireActivity(), R.id.nav_host_fragment) }

    override fun getTheme(): Int = R.style.SettingsBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.SettingsBottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsMenuBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Rechecked on each resume so the buttons match the current login state. The account
            // button also needs a session, while both sign-out buttons need only a login.
            val loggedIn = userStore.user.isLoggedIn()
            this?.buttonAccount?.setVisible(loggedIn && userStore.user.hasSession())
            this?.buttonSignOut?.setVisible(loggedIn)
            this?.buttonSignOutAll?.setVisible(loggedIn)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            this?.buttonAccount?.setOnClickListener {
                AccountSettingsActivity.start(requireContext())
                dismiss()
            }
            this?.buttonNotificationSettings?.apply {
                // Unlike the buttons handled in onResume, this visibility is set only once, when
                // the view is created.
                setVisible(userStore.user.hasSession())
                setOnClickListener {
                    NotificationSettingsActivity.start(requireContext())
                    dismiss()
                }
            }
            this?.buttonDownloads?.setOnClickListener {
                DownloadsSettingsActivity.start(requireContext())
                dismiss()
            }
            this?.buttonSupport?.setOnClickListener {
                SupportActivity.startActivity(requireContext())
                dismiss()
            }
            this?.buttonSignOut?.setOnClickListener {
                // Blocks repeat taps while the logout runs. The button is never re-enabled here,
                // since the sheet is dismissed afterwards.
                it.isClickable = false
                lifecycleScope.launch {
                    // The coroutine belongs to the fragment's lifecycle scope, so if the fragment
                    // is destroyed first, the toast and navigation below may not run.
                    logoutAction.logout("/my-account/settings")
                    activity?.let { activity ->
                        Toast.makeText(activity, R.string.account_settings_log_out_responsetext, Toast.LENGTH_LONG).show()
                    }
                    // Leaves the current destination first, then opens the login graph, and only
                    // after that closes the sheet.
                    navController.navigateUp()
                    navController.navigate(R.id.mainActivity_to_login_nav_graph_destination, null, null)

                    dismiss()
                }
            }
            this?.buttonSignOutAll?.setOnClickListener {
                // Signing out of all devices first waits for confirmation in a separate dialog,
                // and that dialog calls logOutFromAllDevices.
                LogOutAllMessageFragment { logOutFromAllDevices() }.show(
                    parentFragmentManager,
                    "LogOutAllMessageFragment"
                )
            }
        }
        // Keep the sheet fully expanded without a peek state and dismiss it once collapsed
        view.viewTreeObserver.addOnGlobalLayoutListener {
            // This listener fires on every layout pass, so peek height, collapse dismissal and the
            // expanded state are applied again each time, not just once.
            dialog?.apply {
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let { BottomSheetBehavior.from(it) }?.peekHeight = 0
                dismissBottomSheetOnCollapse()
                findViewById<View>(R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * After the logout returns, a back press is dispatched to leave the current screen. If the
     * fragment is no longer attached to an activity, nothing happens.
     */
    private fun logOutFromAllDevices() {
        lifecycleScope.launch {
            logoutAllAction.logoutAll("/my-account")
            activity?.let { activity ->
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
