package se.tv4.tv4play.ui.tv.login.fragments.options

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import kotlinx.android.parcel.Parcelize
import org.koin.android.ext.android.inject
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.util.dpToPx
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationBaseFragment
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationCodeFragment
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationQrCodeFragment
import se.tv4.tv4play.ui.tv.options.BaseOptionFragment
import se.tv4.tv4play.ui.tv.options.UserOptionsAdapter.UserOption
import se.tv4.tv4play.ui.tv.options.UserOptionsAdapter.UserOption.LOGIN_ACTIVATION_CODE
import se.tv4.tv4play.ui.tv.options.UserOptionsAdapter.UserOption.LOGIN_QR_CODE
import timber.log.Timber

@StabilityInferred(parameters = 0)
class LoginOptionsFragment : BaseOptionFragment() {

    companion object {

        @StabilityInferred(parameters = 0)
        sealed class LoginOptionEvent {

            @StabilityInferred(parameters = 0)
            @Parcelize
            data class Success(val userName: String, val token: String) : LoginOptionEvent(), Parcelable
        }
    }

    private var isFullscreenMode = false
    private val trackingManager by inject<TrackingManager>()
    /**
     * Forwards a successful activation to the parent; a failure posts no result and the user stays
     * on this screen.
     */
    private val activationResultListener = FragmentResultListener { _, bundle ->
        when (val event = bundle.getParcelable<ActivationBaseFragment.Companion.ActivationResult.ActivationSuccess>("BUNDLE_KEY_ACTIVATION_RESULT")) {
            is ActivationBaseFragment.Companion.ActivationResult.ActivationSuccess -> {
                Timber.d("LoginOptionsFragment - ActivationFragment success: %s", event.toString())
                // Both listeners read this request key: the account screen takes the event, the
                // login activity the success flag.
                parentFragmentManager.setFragmentResult(
                    "REQUEST_KEY_LOGIN_SUCCESS_RESULT",
                    bundleOf(
                        "BUNDLE_KEY_LOGIN_RESULT" to LoginOptionEvent.Success(event.userName, event.token),
                        "KEY_LOGIN_SUCCESS_RESULT" to true
                    )
                )
            }
            else -> Unit
        }
    }

    override fun onUserOptionSelected(selectedOption: UserOption) {
        Timber.d("LoginOptionsFragment - Login option selected: %s", selectedOption)
        // The new fragment is built before the tag check, so a repeat selection creates an
        // instance that is then discarded.
        val newFragment: ActivationBaseFragment = when (selectedOption) {
            LOGIN_QR_CODE -> ActivationQrCodeFragment()
            LOGIN_ACTIVATION_CODE -> ActivationCodeFragment()
            else -> throw IllegalArgumentException("Unknown option: $selectedOption")
        }

        // The option name is the fragment tag, so selecting the same option twice never adds a
        // second copy to the container. The selected option's screen replaces the other one: two
        // activation screens on top of each other hid the code behind the QR code, and each posted
        // its own login result, so the login started the profile picker twice.
        val existingFragment = childFragmentManager.findFragmentByTag(selectedOption.toString())
        if (existingFragment == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.customOptionsFragmentContainerView, newFragment, selectedOption.toString())
            fragmentTransaction.commit()
        }
    }

    override val userOptions: List<UserOption>
        get() = listOf(
            LOGIN_QR_CODE,
            LOGIN_ACTIVATION_CODE,
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so the flag is set before onViewCreated decides the layout.
        arguments?.let {
            isFullscreenMode = it.getBoolean("IS_FULLSCREEN_MODE")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so results from child
        // activation fragments arrive only while it is at least started.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_ACTIVATION_RESULT", this, activationResultListener)
    }

    override fun onResume() {
        super.onResume()
        trackingManager.trackPageEvent(
            PageEvent.PageViewEvent(
                "/account/login",
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fullscreen mode shows the option list with extra padding and restores focus; otherwise
        // the first option, the QR code login, opens at once.
        if (isFullscreenMode) {
            view.setPaddingRelative(dpToPx(view.context, 96), dpToPx(view.context, 128), 0, 0)
            restoreFocus()
        } else {
            onUserOptionSelected(userOptions[0])
        }
    }
}
