/*
 * Wraps the headless consent SDK behind OneTrustConsentManager. initialize starts the SDK, and the
 * starting and initialized flags decide what repeat calls do: during a start they only swap the
 * pending callback, and after success they answer true at once. Each callback is dropped once it
 * has been told the result. SDK UI events reach one OTEventMapper, registered once, which turns
 * each into a OneTrustEvent for whichever EventListener is set. showBanner and
 * showPreferenceCenter need a finished, successful start and throw otherwise, while
 * shouldShowBanner falls back to false with a warning.
 */
package se.tv4.tv4play.services.consent.impl

import android.content.Context

import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse

import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity

import timber.log.Timber

class OneTrustConsentManagerImpl(context: Context) : OneTrustConsentManager {

    /**
     * Built from the constructor's context; every SDK call in this class goes through this one
     * instance.
     */
    private val sdk: OTPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
    /**
     * Lives as long as the manager, so its listener can be swapped without registering again with
     * the SDK.
     */
    private val eventMapper: OTEventMapper = OTEventMapper()

    /**
     * Changed only by the start callbacks: true after onSuccess, false after onFailure. A failed
     * start can therefore be retried by calling initialize again.
     */
    private var initialized = false
    /**
     * True from the startSDK call until either callback runs; while it is true, initialize stores
     * the new callback and returns.
     */
    private var starting = false
    /**
     * Keeps addEventListener to a single call across retries after a failed start.
     */
    private var eventMapperAdded = false
    /**
     * Only one caller waits at a time; this is set to null once that caller has been told the
     * result.
     */
    private var initResultCallback: OneTrustConsentManager.InitResultCallback? = null

    override val isInitialized: Boolean
        get() = initialized

    override fun hasPerformanceConsent(): Boolean {
        // Returns true only when the SDK's status for PERFORMANCE_GROUP_ID equals
        // OTC_ACTIVE_GROUP_ID (1); any other status gives false. It is read without the
        // initialized check.
        return sdk.getConsentStatusForGroupId(PERFORMANCE_GROUP_ID) == OTC_ACTIVE_GROUP_ID
    }

    override fun clearEventListener() {
        // The mapper stays registered with the SDK; with a null listener its events are simply
        // dropped.
        eventMapper.listener = null
    }

    override fun setEventListener(listener: OneTrustConsentManager.EventListener) {
        eventMapper.listener = listener
    }

    override fun initialize(callback: OneTrustConsentManager.InitResultCallback) {
        // Stored before the starting check, so the newest caller wins: if A calls and B calls
        // while A's start is running, only B is told the result.
        initResultCallback = callback

        if (starting) {
            return
        }

        if (!initialized) {
            // Guarded against a start already in flight: a second initialize before a result only
            // replaces the callback, and the event mapper is registered once.
            starting = true
            // The result arrives later through the OTCallback below, not when this call returns,
            // so the flags change there.
            sdk.startSDK(
                ONE_TRUST_DOMAIN_URL,
                ONE_TRUST_APP_ID,
                "SV",
                null,
                object : OTCallback {
                    override fun onSuccess(response: OTResponse) {
                        initialized = true
                        starting = false
                        // Reads the field when the SDK answers, so a callback set by a later
                        // initialize gets the result, and one removed by clearInitResultCallback
                        // gets nothing.
                        initResultCallback?.onResult(true)
                        initResultCallback = null
                    }

                    override fun onFailure(response: OTResponse) {
                        initialized = false
                        starting = false
                        // The callback is told false and cleared; the event mapper stays
                        // registered for the next attempt.
                        initResultCallback?.onResult(false)
                        initResultCallback = null
                    }
                },
            )
            // Runs right after startSDK is requested rather than on success, so registering the
            // listener does not wait on the start result.
            if (!eventMapperAdded) {
                sdk.addEventListener(eventMapper)
                eventMapperAdded = true
            }
        } else {
            // Already started, so the result is delivered synchronously inside this call.
            initResultCallback?.onResult(true)
            initResultCallback = null
        }
    }

    override fun showBanner(activity: OneTrustConsentActivity) {
        // Throws IllegalStateException before touching the SDK if no start has succeeded,
        // including while one is still in flight.
        checkInitialized()
        sdk.showBannerUI(activity)
    }

    override fun shouldShowBanner(): Boolean {
        return if (isInitialized) {
            sdk.shouldShowBanner()
        } else {
            // Logs with a freshly created Exception so the warning carries a stack trace, then
            // answers false rather than throwing.
            Timber.w(Exception("OTC sdk not initialized"), "Could not read shouldShowBanner")
            false
        }
    }

    override fun showPreferenceCenter(activity: OneTrustConsentActivity) {
        checkInitialized()
        sdk.showPreferenceCenterUI(activity)
    }

    override fun clearInitResultCallback() {
        // Stops a pending start result from reaching the caller; the start itself continues and
        // still updates the flags.
        initResultCallback = null
    }

    override fun dismissUi(activity: OneTrustConsentActivity) {
        // Unlike the show methods, this skips checkInitialized and calls the SDK directly.
        sdk.dismissUI(activity)
    }

    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("OTC sdk not initialized")
        }
    }

    /**
     * Each override forwards one SDK callback as the OneTrustEventType of the matching name.
     * Arguments such as display reason, vendor or purpose id and status values are dropped.
     */
    private class OTEventMapper : OTEventListener() {
        /**
         * Read on every event, so setEventListener and clearEventListener take effect from the
         * next event on.
         */
        var listener: OneTrustConsentManager.EventListener? = null
        override fun onShowBanner(reason: OTUIDisplayReason?) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_SHOW_BANNER,
                ),
            )
        }

        override fun onHideBanner() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_HIDE_BANNER,
                ),
            )
        }

        override fun onBannerClickedAcceptAll() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_BANNER_CLICKED_ACCEPT_ALL,
                ),
            )
        }

        override fun onBannerClickedRejectAll() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_BANNER_CLICKED_REJECT_ALL,
                ),
            )
        }

        override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_SHOW_PREFERENCE_CENTER,
                ),
            )
        }

        override fun onHidePreferenceCenter() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_HIDE_PREFERENCE_CENTER,
                ),
            )
        }

        override fun onPreferenceCenterAcceptAll() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_PREFERENCE_CENTER_ACCEPT_ALL,
                ),
            )
        }

        override fun onPreferenceCenterRejectAll() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_PREFERENCE_CENTER_REJECT_ALL,
                ),
            )
        }

        override fun onPreferenceCenterConfirmChoices() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_PREFERENCE_CENTER_CONFIRM_CHOICES,
                ),
            )
        }

        override fun onShowVendorList() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_SHOW_VENDOR_LIST,
                ),
            )
        }

        override fun onHideVendorList() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_HIDE_VENDOR_LIST,
                ),
            )
        }

        override fun onVendorConfirmChoices() {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_VENDOR_CONFIRM_CHOICES,
                ),
            )
        }

        /**
         * interactionType is dropped, so listeners cannot tell how the views were dismissed.
         */
        override fun allSDKViewsDismissed(interactionType: String?) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_ALL_SDK_VIEWS_DISMISSED,
                ),
            )
        }

        /**
         * Neither vendorId nor consentStatus is forwarded; only the event type reaches the
         * listener.
         */
        override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_VENDOR_LIST_VENDOR_CONSENT_CHANGED,
                ),
            )
        }

        override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterest: Int) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_VENDOR_LIST_VENDOR_LEGITIMATE_INTEREST_CHANGED,
                ),
            )
        }

        override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_PREFERENCE_CENTER_PURPOSE_CONSENT_CHANGED,
                ),
            )
        }

        override fun onPreferenceCenterPurposeLegitimateInterestChanged(
            purposeId: String?,
            legitInterest: Int,
        ) {
            listener?.onEvent(
                OneTrustConsentManager.OneTrustEvent(
                    type = OneTrustConsentManager.OneTrustEventType.ON_PREFERENCE_CENTER_PURPOSE_LEGITIMATE_INTEREST_CHANGED,
                ),
            )
        }
    }

    /**
     * Constants passed to startSDK and used by hasPerformanceConsent.
     */
    companion object {
        private const val ONE_TRUST_DOMAIN_URL = "cdn.cookielaw.org"
        private const val ONE_TRUST_APP_ID = "00000000-0000-0000-0000-000000000000"
        private const val PERFORMANCE_GROUP_ID = "C0002"
        /**
         * hasPerformanceConsent compares against this value; a group status of exactly 1 counts as
         * consent.
         */
        private const val OTC_ACTIVE_GROUP_ID = 1
    }
}
