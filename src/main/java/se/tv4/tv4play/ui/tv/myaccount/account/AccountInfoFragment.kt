package se.tv4.tv4play.ui.tv.myaccount.account

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentMyAccountInfoBinding

/**
 * The account tab: shows the signed-in user with logout buttons and the update-account QR code,
 * or the login options when no one is signed in.
 */
class AccountInfoFragment : Fragment() {

    internal var binding: FragmentMyAccountInfoBinding? = null

    internal val viewModel: AccountInfoViewModel by viewModel()

    // Kept as lazy holders; the result and render callbacks read them through value.
    internal val buildConfig = inject<TV4BuildConfig>()
    internal val userStore = inject<UserStore>()
    internal val trackingManager = inject<TrackingManager>()
    internal val tvHubViewModel = activityViewModels<TvHubViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login success and option navigation both come from the login options child.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_LOGIN_SUCCESS_RESULT", this, AccountInfoCallbacks(this, 0))
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT", this, AccountInfoCallbacks(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMyAccountInfoBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            browseFrame.onFocusSearchListener = AccountInfoCallbacks(this@AccountInfoFragment, 2)
            // The left button logs out this device, the right one every device.
            leftButton.setOnClickListener(AccountInfoDialogClickListener(this@AccountInfoFragment, 0))
            rightButton.setOnClickListener(AccountInfoDialogClickListener(this@AccountInfoFragment, 1))
        }
        val renderUser = AccountInfoEventHandler(this, 2)
        viewModel.userState.liveData.observe(viewLifecycleOwner) { user -> renderUser(user) }
    }

    override fun onResume() {
        super.onResume()
        trackingManager.value.trackPageEvent(PageEvent.PageViewEvent("/my-account"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the package name, or hides the line when the user has no package.
     */
    internal suspend fun renderUserPackage(binding: FragmentMyAccountInfoBinding) {
        val userPackage = viewModel.fetchUserPackage()
        if (userPackage != null) {
            binding.userPackage.text = userPackage.name
            binding.userPackage.show()
        } else {
            binding.userPackage.hide()
        }
    }

    /**
     * Puts the update-account QR code in place and ends the spinner, also when no code could be
     * made.
     */
    internal suspend fun renderUpdateAccountLink(binding: FragmentMyAccountInfoBinding) {
        binding.qrCodeImage.setImageBitmap(viewModel.makeUpdateAccountQrCode())
        binding.qrCodeProgressBar.hide()
    }

    companion object {
        sealed class MyAccountInfoFragmentEvent {
            /**
             * Parcelable so the exit direction can be carried in a Bundle.
             */
            @Parcelize
            data class ExitMyAccountInfoPanel(
                val direction: FocusSearchDirection,
            ) : MyAccountInfoFragmentEvent(),
                Parcelable
        }
    }
}
