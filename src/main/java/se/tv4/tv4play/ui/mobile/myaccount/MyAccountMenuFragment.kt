/*
 * Builds the account screen: a tab bar in a radio group, a content container for child fragments,
 * header cells, and an options menu. Its state comes from several view models observed for the
 * life of the view. The offline view model's selected-program flag collapses the header and tabs
 * and empties the options menu, which is rebuilt on each change. The view binding lives from
 * onCreateView to onDestroyView. The toolbar's account button is hidden on resume and shown again
 * when the view is destroyed.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.offline.OfflineViewModel
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.widgets.view.collapse
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.setVisibleIf
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.engineering.EngineeringSettingsActivity
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterViewModel
import se.tv4.tv4play.ui.mobile.myaccount.settings.SettingsMenuFragment
import se.tv4.tv4play.ui.mobile.offline.OfflineActivity
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListenerSimple
import se.tv4.tv4play.ui.mobile.util.isLandscape
import se.tv4.tv4play.ui.mobile.web.ChromeTabsLauncher
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentMyAccountMenuBinding

/** Opens the offline screen from the given context. */
internal class OpenOfflineContract : ActivityResultContract<Context, ActivityResult>() {
    /**
     * The intent is built from the input context, not from the context argument.
     */
    override fun createIntent(context: Context, input: Context): Intent = Intent(input, OfflineActivity::class.java)

    /**
     * Passes the result code and intent through unchanged.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}

class MyAccountMenuFragment : Fragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentMyAccountMenuBinding? = null

    /**
     * Throws outside onCreateView to onDestroyView, because the backing field is null there.
     */
    internal val binding get() = _binding!!

    private val buildConfig: TV4BuildConfig by inject()

    internal val accountViewModel by viewModel<MyAccountMenuViewModel>()

    internal val notificationCenterViewModel by activityViewModel<NotificationCenterViewModel>()

    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    internal val downloadViewModel by activityViewModel<DownloadViewModel>()

    internal val offlineViewModel by activityViewModel<OfflineViewModel>()

    /**
     * The result callback is empty, so whatever the offline screen returns is ignored.
     */
    internal val offlineResultLauncher: ActivityResultLauncher<Context> = registerForActivityResult(OpenOfflineContract()) { }

    private val chromeTabsLauncher: ChromeTabsLauncher by inject()

    /**
     * Built on first access, not at construction.
     */
    internal val navController: NavController by lazy { MyAccountMenuProvider(this, 0).invoke() as NavController }

    /**
     * Both launchers are field initializers so they are registered before the fragment is created,
     * as the Activity Result API requires.
     */
    internal val accountScreenLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyAccountResultCallback(this))

    /**
     * Shows the offline tab when the state allows it and selects it, unless [checkArguments]
     * is set and the arguments turn "show_offline_items" off. The arguments select it once: the
     * flag is then turned off, so later states keep the tab the user picks.
     */
    fun updateOfflineTab(checkArguments: Boolean) {
        val state = accountViewModel.state.value
        val offlineButton = binding.radioGroup.findViewById<RadioButton>(R.id.offline_tab)!!
        // With downloads off, the tab is hidden and its checked state is left alone.
        offlineButton.setVisible(state.isDownloadEnabled)
        if (state.isDownloadEnabled) {
            if (!checkArguments) {
                offlineButton.isChecked = true
            } else {
                try {
                    // A missing key counts as true, so the first call with arguments but no flag
                    // still selects the tab.
                    if (requireArguments().getBoolean("show_offline_items", true)) {
                        offlineButton.isChecked = true
                        requireArguments().putBoolean("show_offline_items", false)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /** Replaces the content fragment unless one of the same class is already shown. */
    fun showFragment(fragment: Fragment) {
        val current = childFragmentManager.findFragmentById(R.id.fragment_container)
        // An empty container gives a null current class, so the first fragment is always added; a
        // second instance of the shown class is dropped and the existing one keeps its state.
        if (fragment.javaClass != current?.javaClass) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment, null)
            transaction.commit()
        }
    }

    /**
     * Shows the unread icon only for a logged-in user with a count above zero; a count of 0, or a
     * logged-out user, hides it.
     */
    fun updateUnreadIcon(state: MyAccountMenuViewModel.MyAccountState, unreadCount: Int) {
        if (state.user.isLoggedIn()) {
            binding.iconUnread.setVisibleIf(unreadCount > 0)
        } else {
            binding.iconUnread.hide()
        }
    }

    /** Shows the offline error dialog in the compose view. */
    fun openErrorDialog() {
        // Each call replaces whatever content the compose view held before.
        binding.composeView.setContent { OpenErrorDialogContent(this, binding)() }
    }

    /**
     * True on a tablet in any orientation, but on a phone only in portrait.
     */
    fun isTabletOrPortrait(): Boolean {
        return requireContext().isTablet() || !requireContext().isLandscape()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // While a program is selected the menu stays empty; the flow in onViewCreated invalidates
        // the menu so this check runs again on each change.
        if (offlineViewModel.hasSelectedProgram.value) {
            return
        }
        inflater.inflate(R.menu.my_account_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_account_menu, container, false)
        _binding = FragmentMyAccountMenuBinding.bind(root)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.debug_menu -> {
                val context = requireContext()
                context.startActivity(Intent(context, EngineeringSettingsActivity::class.java))
                true
            }

            R.id.menu_settings -> {
                // Shown through the child fragment manager, so it is tied to this fragment.
                SettingsMenuFragment().show(childFragmentManager, "SettingsMenuFragment")
                true
            }

            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the link cell for a child profile.
        val showLinkCell = accountViewModel.userStore.user.isActiveProfileChild.not()
        binding.radioGroup.findViewById<View>(R.id.tv_link)!!.setVisible(showLinkCell)
        // Hidden on every resume; only updateOfflineTab shows it again, and only when the state
        // has downloads enabled.
        binding.radioGroup.findViewById<View>(R.id.offline_tab)!!.setVisible(false)
        accountViewModel.fetchUserSettings()
        // Reversed in onDestroyView, not in onPause.
        toolbarViewModel.setShowAccountButton(false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the service is bound only while the fragment is
        // started.
        chromeTabsLauncher.bindService(requireContext())
    }

    override fun onStop() {
        super.onStop()
        chromeTabsLauncher.unbindService(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarViewModel.setToolbarType(ToolbarViewModel.ToolbarType.TRANSPARENT)
        binding.viewBackgroundTint.setVisible(true)
        binding.apply {
            radioGroup.setOnCheckedChangeListener(MyAccountMenuRadioListener(this@MyAccountMenuFragment))
            val clickListener = MyAccountClickListener(2, this@MyAccountMenuFragment)
            profileCell.root.setOnClickListener(clickListener)
            showLogin.setOnClickListener(clickListener)
            showCreateAccount.setOnClickListener(clickListener)
            viewLifecycleOwner.lifecycleScope.launch {
                // Collects only while the view is resumed and restarts on each resume, so the
                // latest flag value is applied again.
                offlineViewModel.hasSelectedProgram.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                    activity?.invalidateOptionsMenu()
                    // The header and the tabs give way while a program is selected.
                    if (it) {
                        binding.topContent.collapse()
                        binding.tabBar.collapse()
                    } else {
                        binding.topContent.show()
                        binding.tabBar.show()
                    }
                }
            }

            // Both observers follow the view lifecycle, so they stop before the binding is
            // cleared.
            accountViewModel.state.liveData.observe(
                viewLifecycleOwner,
                Observer(MyAccountMenuCallback(this@MyAccountMenuFragment, 0))
            )
            notificationCenterViewModel.unreadCount.observe(
                viewLifecycleOwner,
                Observer(MyAccountMenuCallback(this@MyAccountMenuFragment, 1))
            )

            applyWindowInsetsListenerSimple(contentContainer, 56f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until the next onCreateView.
        _binding = null
        toolbarViewModel.setShowAccountButton(true)
    }
}
