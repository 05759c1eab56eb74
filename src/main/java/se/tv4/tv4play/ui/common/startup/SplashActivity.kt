package se.tv4.tv4play.ui.common.startup

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity
import se.tv4.tv4play.ui.common.consent.OneTrustConsentLaunchMode
import se.tv4.tv4play.ui.common.startup.SplashViewModel.SplashUiState
import se.tv4.tv4play.ui.common.startup.SplashViewModel.SplashUiState.NextUiAction
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.navigation.ActivityNavigator
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity
import se.tv4.tv4playtab.databinding.ActivitySplashScreenBinding

/**
 * The launcher. Shows the splash layout while [SplashViewModel] resolves consent, remote config
 * and the minimum display time, then hands on to the first screen: the bottom-navigation screen
 * on phones, profile selection (signed in) or login (signed out) on TV.
 */
class SplashActivity : AppCompatActivity() {

    val viewModel: SplashViewModel by viewModel()

    val activityNavigator: ActivityNavigator by inject { parametersOf(this) }

    private val otcManager: OneTrustConsentManager by inject()

    /**
     * Shows the consent banner. When it closes the terms are accepted if the consent manager no
     * longer asks to show it, and failed otherwise; a failure leaves the app to open at the timeout.
     */
    val oneTrustLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val accepted = otcManager.shouldShowBanner().not()
            val state = viewModel.combinedUiState.value ?: SplashUiState.initialState
            viewModel.setUiState(state.copy(isTermsAccepted = accepted, isTermsAcceptedError = accepted.not()))
        }

    private var termsPrompted = false
    private var handedOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashScreenBinding.inflate(layoutInflater).root)
        // The layout has no animation of its own, so there is nothing to wait for.
        viewModel.markLottieAnimationCompleted()
        viewModel.combinedUiState.observe(this) { state -> onUiState(state) }
    }

    private fun onUiState(state: SplashUiState) {
        when (nextUiAction(state)) {
            NextUiAction.PROMPT_ACCEPT_TERMS -> if (!termsPrompted) {
                termsPrompted = true
                oneTrustLauncher.launch(OneTrustConsentActivity.createIntent(this, OneTrustConsentLaunchMode.BANNER))
            }
            NextUiAction.OPEN_APP -> openApp()
            NextUiAction.WAIT -> Unit
        }
    }

    private fun openApp() {
        if (handedOn) return
        handedOn = true
        val state = viewModel.combinedUiState.value ?: SplashUiState.initialState
        // Sifo measures only with the user's consent and when the remote config enables it.
        if (state.isTermsAccepted && viewModel.isSifoEnabled) {
            TV4Application.instance.sifoTrackerClient.initialize(this)
        }
        viewModel.onOpenApp(state)
        val activity = activityNavigator.getActivity()
        val next = when {
            !activity.isTv() -> BottomNavigationActivity::class.java
            activityNavigator.userStore.user.isLoggedIn() -> ProfilesActivity::class.java
            else -> HubLoginActivity::class.java
        }
        // Deep-link data and extras of the launching intent are carried to the next screen.
        val nextIntent = Intent(activity, next).apply {
            data = intent?.data
            intent?.extras?.let { putExtras(it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(nextIntent)
        finish()
    }

    companion object {
        /**
         * The terms prompt comes once consent is initialized and the terms are neither accepted
         * nor failed; the app opens when it is ready (success flags only) and the minimum time and
         * the animation are over, or when the timeout has passed whatever the state.
         */
        fun nextUiAction(state: SplashUiState): NextUiAction = when {
            state.hasTimeoutPassed -> NextUiAction.OPEN_APP
            state.isOtcInitialized && !state.isTermsResolved -> NextUiAction.PROMPT_ACCEPT_TERMS
            state.isReadyToOpenApp && state.hasMinTimePassed && state.isLottieAnimationCompleted -> NextUiAction.OPEN_APP
            else -> NextUiAction.WAIT
        }
    }
}
