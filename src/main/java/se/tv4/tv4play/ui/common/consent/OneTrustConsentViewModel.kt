/*
 * Bridges the consent manager and its host activity. The setup callback installs the event
 * listener and shows the banner or preference center. The listener then maps the user's choices to
 * a posted result. Accept, reject and confirm choices also refresh analytics consent in the
 * tracking manager first. Both activity and launchMode must be set before showConsentUi runs, or
 * it returns without showing anything.
 */
package se.tv4.tv4play.ui.common.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.consent.OneTrustConsentManager.OneTrustEventType
import se.tv4.tv4play.services.tracking.TrackingManager
import timber.log.Timber

class OneTrustConsentViewModel(val otcManager: OneTrustConsentManager,
                              val trackingManager: TrackingManager) : ViewModel() {

	private val mutableResult = MutableLiveData<OneTrustConsentResult>()
	val result: LiveData<OneTrustConsentResult> = mutableResult

	val otcEventListener = object : OneTrustConsentManager.EventListener {
		override fun onEvent(event: OneTrustConsentManager.OneTrustEvent) {
			val type = event.type
			Timber.d("OTC event $type")

			when (type) {
				OneTrustEventType.ON_BANNER_CLICKED_ACCEPT_ALL,
				OneTrustEventType.ON_BANNER_CLICKED_REJECT_ALL,
				OneTrustEventType.ON_PREFERENCE_CENTER_ACCEPT_ALL,
				OneTrustEventType.ON_PREFERENCE_CENTER_REJECT_ALL -> {
					trackingManager.updateAnalyticsConsent()
					mutableResult.postValue(OneTrustConsentResult.FINISHED)
				}
				OneTrustEventType.ON_VENDOR_CONFIRM_CHOICES,
				OneTrustEventType.ON_ALL_SDK_VIEWS_DISMISSED -> {
					mutableResult.postValue(OneTrustConsentResult.FINISHED)
				}
				OneTrustEventType.ON_PREFERENCE_CENTER_CONFIRM_CHOICES -> {
					trackingManager.updateAnalyticsConsent()
					mutableResult.postValue(OneTrustConsentResult.FINISHED)
				}
				// In banner mode this event is ignored and the activity stays open; only a
				// directly launched preference center finishes here.
				OneTrustEventType.ON_HIDE_PREFERENCE_CENTER -> {
					if (launchMode == OneTrustConsentLaunchMode.PREFERENCE_CENTER) {
						mutableResult.postValue(OneTrustConsentResult.FINISHED)
					}
				}
				else -> {
					// Unlisted events post nothing, so the activity keeps waiting.
					Timber.d("OTC event ignored $type")
				}
			}
		}
	}

	val otcSetupCallback = object : OneTrustConsentManager.InitResultCallback {
		override fun onResult(success: Boolean) {
			if (success) {
				otcManager.apply {
					setEventListener(otcEventListener)
				}
				showConsentUi()
			} else {
				Timber.e(Exception("Failed to load consent manager"), "OTC error")
				// CANCELED still closes the activity, since it finishes on any result.
				mutableResult.postValue(OneTrustConsentResult.CANCELED)
			}
		}
	}

	/**
	 * Set in the activity's onCreate and cleared in onPause on finish. It is kept here so the init
	 * callback can show the UI on it.
	 */
	var activity: OneTrustConsentActivity? = null
	var launchMode: OneTrustConsentLaunchMode? = null

	fun showConsentUi() {
		val mode = launchMode ?: return
		val activity = activity ?: return
		return when (mode) {
			OneTrustConsentLaunchMode.BANNER -> otcManager.showBanner(activity)
			OneTrustConsentLaunchMode.PREFERENCE_CENTER -> otcManager.showPreferenceCenter(activity)
		}
	}

}
