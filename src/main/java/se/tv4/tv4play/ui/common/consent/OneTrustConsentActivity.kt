/*
 * Shows the OneTrust consent UI in the launch mode passed through the intent, leaving the work to
 * a shared view model. onCreate resolves the mode, attaches itself to the view model, and either
 * shows the UI at once or starts manager initialization, whose callback shows it. The activity
 * finishes when the view model posts any result. When it is finishing, onPause detaches the
 * activity, mode, callback and listener and dismisses the UI.
 */
package se.tv4.tv4play.ui.common.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel

class OneTrustConsentActivity : FragmentActivity() {

	companion object {
		private const val KEY_LAUNCH_MODE_ID = "se.tv4.tv4play.KEY_OTC_LAUNCH_MODE_ID"

		const val DEFAULT_FLAGS = Intent.FLAG_ACTIVITY_SINGLE_TOP
		fun createIntent(context: Context, launchMode: OneTrustConsentLaunchMode): Intent {
			return Intent(context, OneTrustConsentActivity::class.java).apply {
				addFlags(DEFAULT_FLAGS)
				putExtra(KEY_LAUNCH_MODE_ID, launchMode.id)
			}
		}
	}

	private val viewModel: OneTrustConsentViewModel by viewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val restoredLaunchMode = savedInstanceState?.let {
			val modeId = savedInstanceState.getString(KEY_LAUNCH_MODE_ID)
			if (modeId != null) {
				OneTrustConsentLaunchMode.fromId(modeId)
			} else {
				null
			}
		}
		val extrasLaunchMode = intent?.let {
			val modeId = intent.getStringExtra(KEY_LAUNCH_MODE_ID)
			if (modeId != null) {
				OneTrustConsentLaunchMode.fromId(modeId)
			} else {
				null
			}
		}
		// Saved state wins over the intent, so a recreated activity keeps its running mode. If
		// neither source has a mode, or fromId returns null for an unknown id, creation throws.
		viewModel.launchMode = restoredLaunchMode
				?: extrasLaunchMode
				?: throw IllegalArgumentException("No launch mode provided")

		// Do launch and handle results
		viewModel.apply {
			this.activity = this@OneTrustConsentActivity
			if (otcManager.isInitialized) {
				otcManager.setEventListener(otcEventListener)
				showConsentUi()
			} else {
				otcManager.initialize(otcSetupCallback)
			}
		}
		viewModel.result.observe(this, Observer {
			finish()
		})
	}

	override fun onPause() {
		super.onPause()
		// The view model outlives recreation, so teardown runs only on a real finish and not on
		// rotation.
		if (isFinishing) {
			viewModel.apply {
				val finishingActivity = activity
				this.activity = null
				launchMode = null
				otcManager.apply {
					clearInitResultCallback()
					clearEventListener()

					// The UI is dismissed only once the manager is initialized.
					if (isInitialized) {
						finishingActivity?.let { dismissUi(it) }
					}
				}
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.apply {
			viewModel.launchMode?.id?.let { putString(KEY_LAUNCH_MODE_ID, it) }
		}
		super.onSaveInstanceState(outState)
	}
}
