/*
 * Turns a menu position into one support action and runs it when invoked as a no-argument
 * function, so an instance can serve as a click callback. Positions 0 to 4 open a web page from
 * the fragment's urlConfig, 5 opens the consent preference center, and every other value,
 * including negatives, opens the open-source license list. Fragment state is read at call time,
 * not at construction.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support

import android.content.Context
import android.content.Intent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity
import se.tv4.tv4play.ui.common.consent.OneTrustConsentLaunchMode
import se.tv4.tv4play.ui.mobile.web.WebViewActivity
import se.tv4.tv4playtab.R

/**
 * Runs the support menu entry selected by [actionIndex].
 */
class SupportMenuAction(
    private val fragment: SupportFragment,
    private val actionIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // Only positions 0 and 1 log a page view, and they log it before the page opens.
                fragment.trackingManager.trackPageEvent(PageEvent.PageViewEvent(pageName = "/info/faq"))
                WebViewActivity.start(fragment.requireContext(), fragment.urlConfig.faqUrl)
            }
            1 -> {
                fragment.trackingManager.trackPageEvent(PageEvent.PageViewEvent(pageName = "/info/publisher"))
                WebViewActivity.start(fragment.requireContext(), fragment.urlConfig.publisherUrl)
            }
            2 -> {
                WebViewActivity.start(fragment.requireContext(), fragment.urlConfig.userTermsUrl)
            }
            3 -> {
                WebViewActivity.start(fragment.requireContext(), fragment.urlConfig.personalDataUrl)
            }
            4 -> {
                WebViewActivity.start(fragment.requireContext(), fragment.urlConfig.privacyPolicyUrl)
            }
            5 -> {
                fragment.startActivity(
                    OneTrustConsentActivity.createIntent(
                        fragment.requireContext(),
                        OneTrustConsentLaunchMode.PREFERENCE_CENTER,
                    )
                )
            }
            else -> {
                // This branch reads the nullable context, so a detached fragment makes it do
                // nothing, while the other branches call requireContext and throw.
                val licenseContext: Context? = fragment.context
                if (licenseContext != null) {
                    // The title is set statically before launch so the license screen opens with
                    // it.
                    OssLicensesMenuActivity.setActivityTitle(fragment.getString(R.string.file_licenses_title))
                    licenseContext.startActivity(Intent(licenseContext, OssLicensesMenuActivity::class.java))
                }
            }
        }
    }
}
