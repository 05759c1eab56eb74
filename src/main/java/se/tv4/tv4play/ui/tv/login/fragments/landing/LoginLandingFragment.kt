/*
 * Shows the TV login landing screen: a title chosen by the IS_CALL_TO_ACTION argument, a login
 * button and a start-watching button, over a background trailer. The view model's state supplies a
 * trailer URL, which is handed to the injected TrailerPlayer. The player's state flows then attach
 * its ExoPlayer to the view and lift the curtain once playback starts. The player is initialized
 * in onViewCreated and released in onDestroyView, the same span in which the binding exists. A
 * page view is tracked on every resume.
 */
package se.tv4.tv4play.ui.tv.login.fragments.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerState
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentLoginLandingBinding
import timber.log.Timber

class LoginLandingFragment : Fragment(), FocusableFragment {
    private var _binding: FragmentLoginLandingBinding? = null

    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private val trackingManager by inject<TrackingManager>()

    private val loginViewModel: LoginLandingViewModel by viewModel()

    val trailerPlayer by inject<TrailerPlayer>()

    companion object {
        enum class LoginLandingFragmentAction {
            ACTION_LOGIN,
            ACTION_CONTINUE_WITHOUT_LOGIN
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The player is released before the binding is cleared, so it is torn down together with
        // the view it renders into.
        trailerPlayer.release()

        _binding = null
    }

    override fun onResume() {
        super.onResume()
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/account/login/welcome"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialized with the fragment's lifecycle rather than viewLifecycleOwner's.
        trailerPlayer.initialize(requireContext(), lifecycle)

        // Missing arguments or a missing key both fall back to the regular header with its
        // subtitle shown.
        val isCallToAction = arguments?.getBoolean("IS_CALL_TO_ACTION", false) ?: false

        binding.loginLandingTitle.setText(if (isCallToAction) R.string.login_landing_cta_header else R.string.login_landing_header)

        binding.loginLandingTitleSubtitle.setVisible(!isCallToAction)

        binding.loginButton.setOnClickListener(LoginLandingClickListener(this, 0))
        binding.buttonStartWatching.setOnClickListener(LoginLandingClickListener(this, 1))

        // These collectors run on the view's lifecycleScope, and flowWithLifecycle only collects
        // while RESUMED, so binding is non-null whenever a value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            trailerPlayer.localPlayerState
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // A null player state detaches any player from the view.
                    binding.trailerPlayer.player = it?.exoPlayer
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            trailerPlayer.trailerState
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    Timber.d("Trailer player state: $it")

                    when (it) {
                        // The curtain is only ever hidden here; other states leave it as it is.
                        TrailerPlayerState.PLAYING -> binding.curtain.hide()
                        else -> {}
                    }
                }
        }

        loginViewModel.state.observe(viewLifecycleOwner) {
            Timber.d("Landing page trailer request: $it")
            // Only a loaded trailer URL starts playback; loading and failure leave the curtain up.
            if (it is RequestState.Success) {
                val trailerUrl = it.data
                if (trailerUrl != null) {
                    trailerPlayer.play(trailerUrl, true)
                }
            }
        }

        // The login button gets initial focus each time the view is created.
        restoreFocus()
    }

    override fun restoreFocus() {
        // Relies on binding, so it is only valid while the view exists.
        binding.loginButton.requestFocus()
    }
}
