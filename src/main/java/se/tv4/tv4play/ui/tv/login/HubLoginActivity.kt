/*
 * Runs the TV login flow: a landing screen and a login options screen take turns in one container,
 * and the activity ends the flow when either reports back. Both result keys go to one listener,
 * registered in onCreate. On success the user moves on to the profile picker; otherwise they go to
 * the hub. Either way, the launching intent's data is passed along. A call-to-action launch builds
 * both screens in onCreate, while any other launch gets the landing screen from onResume.
 */
package se.tv4.tv4play.ui.tv.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.R
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.UserId
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationViewModel
import se.tv4.tv4play.ui.tv.login.fragments.landing.LoginLandingFragment
import se.tv4.tv4play.ui.tv.login.fragments.options.LoginOptionsFragment
import se.tv4.tv4play.ui.tv.messages.modal.BaseTvHubActivity
import se.tv4.tv4play.ui.tv.navigation.TvHubActivity
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity

class HubLoginActivity : BaseTvHubActivity() {

    /**
     * Notifications are ignored while this screen is shown.
     */
    override fun onRenoNotification(notification: RenoNotification) {}

    enum class FragmentTags {
        LANDING,
        OPTIONS,
    }

    companion object {
        /**
         * The returned intent always marks the launch as a call to action, so onCreate builds the
         * landing and options screens at once. SINGLE_TOP reuses an instance already at the top of
         * the task instead of stacking another.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, HubLoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("IS_CALL_TO_ACTION", true)
            }
            return intent
        }

        /**
         * Replaces the container's content. With a back stack entry, Back returns to the previous
         * screen, as options does over landing. Without one, the fragment is a base screen, and
         * its view, if present, is asked for focus.
         */
        fun showFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            fragmentTag: String,
            addToBackStack: Boolean
        ) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.hub_login_fragment_container,
                fragment,
                fragmentTag
            )
            if (addToBackStack) fragmentTransaction.addToBackStack(fragmentTag)
            fragmentTransaction.commit()

            if (!addToBackStack) fragmentTransaction.runOnCommit { fragment.view?.requestFocus() }
        }

        /**
         * Each button only forwards to its callback. The dialog is created but not shown, so the
         * caller decides when to show it.
         */
        fun createConfirmDialog(
            context: Context,
            onPositiveButtonClicked: () -> Unit,
            onNegativeButtonClicked: () -> Unit
        ): AlertDialog {
            return AlertDialog.Builder(context).apply {
                setMessage(R.string.common_confirm)
                setPositiveButton(
                    R.string.common_yes
                ) { _, _ -> onPositiveButtonClicked() }
                setNegativeButton(
                    R.string.common_no
                ) { _, _ -> onNegativeButtonClicked() }
            }.create()
        }
    }

    private val userStore: UserStore by inject()
    private val trackingManager: TrackingManager by inject()
    private val buildConfig: TV4BuildConfig by inject()
    /**
     * Scoped to this activity, so fragments using activityViewModel() share this instance.
     */
    private val activationViewModel: ActivationViewModel by viewModel()

    /**
     * A landing result either ends the flow as not logged in or opens the options screen. A login
     * result ends the flow with its boolean. A bundle without that boolean is ignored, and the
     * user stays on the current screen.
     */
    private val resultListener = FragmentResultListener { resultKey: String, result: Bundle ->
        when (resultKey) {
            "REQUEST_KEY_LOGIN_LANDING_FRAGMENT" -> {
                // Continuing without login goes on to the hub as a failed login does.
                if (result.get("BUNDLE_KEY_LOGIN_LANDING_ACTION") == LoginLandingFragment.Companion.LoginLandingFragmentAction.ACTION_CONTINUE_WITHOUT_LOGIN) {
                    finishWithResult(false)
                } else {
                    showLoginOptions()
                }
            }
            "REQUEST_KEY_LOGIN_SUCCESS_RESULT" -> {
                if (result.containsKey("KEY_LOGIN_SUCCESS_RESULT")) {
                    val loginSuccessResult = result.getBoolean("KEY_LOGIN_SUCCESS_RESULT")
                    finishWithResult(loginSuccessResult)
                }
            }
        }
    }

    /**
     * Loading is switched on in the shared view model before the options screen is added. The
     * screen is stacked in full-screen mode with a back stack entry, so Back returns to landing.
     */
    fun showLoginOptions() {
        activationViewModel.showLoading()
        val fragment = LoginOptionsFragment().apply {
            val args = Bundle().apply {
                putBoolean("IS_FULLSCREEN_MODE", true)
            }
            arguments = args
        }
        showFragment(supportFragmentManager, fragment, FragmentTags.OPTIONS.toString(), true)
    }

    /**
     * On success, the tracking user id follows the stored user: it is set when the user has a
     * session and cleared otherwise. The activity result is OK or CANCELED to match. The next
     * screen gets this intent's data, and finish() keeps Back from returning to login.
     */
    fun finishWithResult(loginSuccessResult: Boolean) {
        if (loginSuccessResult) {
            val user = userStore.user
            if (user.hasSession()) {
                trackingManager.setUserId(UserId.SetUserId(user.userId.id))
            } else {
                trackingManager.setUserId(UserId.ClearUserId)
            }
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        if (loginSuccessResult) {
            val intent = ProfilesActivity.newIntent(this, false).apply {
                data = this@HubLoginActivity.intent.data
            }
            startActivity(intent)
        } else {
            val intent = Intent(this, TvHubActivity::class.java).apply {
                data = this@HubLoginActivity.intent.data
            }
            startActivity(intent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root becomes the content view. A root other than
        // ConstraintLayout would fail the cast below.
        val view = layoutInflater.inflate(R.layout.activity_tv_hub_login, null, false)
        // The layout must contain the fragment container
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.hub_login_fragment_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.hub_login_fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)

        // Tied to this activity's lifecycle, so results arrive only while it is at least started.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_LOGIN_LANDING_FRAGMENT",
            this,
            resultListener
        )
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_LOGIN_SUCCESS_RESULT",
            this,
            resultListener
        )
        // This runs after registration; the landing fragment is added here beneath the options, so
        // onResume finds the container already filled and skips it.
        if (this.intent.getBooleanExtra("IS_CALL_TO_ACTION", false)) {
            val landing = LoginLandingFragment().apply {
                arguments = Bundle().apply { putBoolean("IS_CALL_TO_ACTION", true) }
            }
            showFragment(supportFragmentManager, landing, FragmentTags.LANDING.toString(), false)
            showLoginOptions()
        }
    }

    override fun onResume() {
        super.onResume()
        // Empty only when onCreate added nothing and the fragment manager restored nothing. In
        // that case the landing screen gets the intent's call-to-action extra, defaulting to
        // false.
        if (supportFragmentManager.findFragmentById(R.id.hub_login_fragment_container) == null) {
            val fragment = LoginLandingFragment().apply {
                val args = Bundle()
                args.putBoolean(
                    "IS_CALL_TO_ACTION",
                    intent.getBooleanExtra(
                        "IS_CALL_TO_ACTION",
                        false
                    )
                )
                arguments = args
            }
            showFragment(
                supportFragmentManager,
                fragment,
                FragmentTags.LANDING.toString(),
                false
            )
        }
    }
}
