/*
 * Declares how the app drives the consent SDK. A caller starts it with a one-shot result callback
 * and then queries banner and consent state. It can show or dismiss the SDK screens on a
 * OneTrustConsentActivity. UI events arrive through a single EventListener as OneTrustEvent
 * values.
 */
package se.tv4.tv4play.services.consent

import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity

interface OneTrustConsentManager {

    val isInitialized: Boolean

    fun initialize(callback: InitResultCallback)

    fun clearInitResultCallback()

    fun setEventListener(listener: EventListener)

    fun clearEventListener()

    fun dismissUi(activity: OneTrustConsentActivity)

    fun showBanner(activity: OneTrustConsentActivity)

    fun shouldShowBanner(): Boolean

    fun showPreferenceCenter(activity: OneTrustConsentActivity)

    fun hasPerformanceConsent(): Boolean

    interface EventListener {
        fun onEvent(event: OneTrustEvent)
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed wherever an InitResultCallback is
     * expected.
     */
    fun interface InitResultCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Carries only the event type; the implementation drops any arguments the SDK sends with an
     * event, such as vendor or purpose ids.
     */
    data class OneTrustEvent(val type: OneTrustEventType)

    /**
     * Each entry is produced by exactly one SDK listener override in OTEventMapper, with the
     * matching name.
     */
    enum class OneTrustEventType {
        ON_SHOW_BANNER,
        ON_HIDE_BANNER,
        ON_BANNER_CLICKED_ACCEPT_ALL,
        ON_BANNER_CLICKED_REJECT_ALL,
        ON_SHOW_PREFERENCE_CENTER,
        ON_HIDE_PREFERENCE_CENTER,
        ON_PREFERENCE_CENTER_ACCEPT_ALL,
        ON_PREFERENCE_CENTER_REJECT_ALL,
        ON_PREFERENCE_CENTER_CONFIRM_CHOICES,
        ON_SHOW_VENDOR_LIST,
        ON_HIDE_VENDOR_LIST,
        ON_VENDOR_CONFIRM_CHOICES,
        ON_ALL_SDK_VIEWS_DISMISSED,
        ON_VENDOR_LIST_VENDOR_CONSENT_CHANGED,
        ON_VENDOR_LIST_VENDOR_LEGITIMATE_INTEREST_CHANGED,
        ON_PREFERENCE_CENTER_PURPOSE_CONSENT_CHANGED,
        ON_PREFERENCE_CENTER_PURPOSE_LEGITIMATE_INTEREST_CHANGED,
    }
}
