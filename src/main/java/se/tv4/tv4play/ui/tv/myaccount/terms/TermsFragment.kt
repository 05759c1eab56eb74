/*
 * Shows the terms, privacy and personal-data texts, with link values taken from UrlConfig, plus a
 * button that opens the second layer of the Usercentrics consent banner. The binding lives from
 * onCreateView to onDestroyView, and every use goes through safe calls, so calls made after the
 * view is gone do nothing. When focus tries to move right from the banner button, a posted
 * restoreFocus puts it back on that button. Each resume logs a page view.
 */
package se.tv4.tv4play.ui.tv.myaccount.terms

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.usercentrics.sdk.UsercentricsBanner
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.widgets.textview.SpanDef
import se.tv4.tv4play.ui.common.widgets.textview.applyAnnotationSpans
import se.tv4.tv4play.ui.common.widgets.view.requestFocusSafely
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTermsBinding

class TermsFragment :
    Fragment(),
    FocusableFragment {
    private val trackingManager by inject<TrackingManager>()
    private val urlConfig by inject<UrlConfig>()

    private var binding: FragmentTermsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            with(termsSection) {
                textView.text =
                    requireContext().getText(R.string.accountSettings_termsAndPolicyDescription)
                label.applyAnnotationSpans(
                    R.string.accountSettings_termsAndPolicyMoreInfo,
                    SpanDef("user_terms_url", urlConfig.userTermsUrl.removePrefix("https://")),
                    SpanDef("privacy_policy_url", urlConfig.privacyPolicyUrl.removePrefix("https://")),
                )
            }
            with(personalDataSection) {
                textView.text =
                    requireContext().getText(
                        R.string.accountSettings_cookiesAndPersonalDataPolicyDescription,
                    )
                label.applyAnnotationSpans(
                    R.string.accountSettings_cookiesAndPersonalDataPolicyMoreInfo,
                    SpanDef("personal_data_url", urlConfig.personalDataUrl.removePrefix("https://")),
                )
            }
            with(buttonSection) {
                titleView.text = requireContext().getText(R.string.accountSettings_cookiesTitle)
                val text = requireContext().getText(R.string.usercentrics_title)
                button.text = text
                button.setOnClickListener {
                    // A new banner is built on every click, and the empty callback ignores
                    // whatever the second layer returns.
                    UsercentricsBanner(requireContext()).showSecondLayer { }
                }
            }
            with(browseFrame) {
                // Returning null keeps the default search. Because restoreFocus targets this same
                // button, posting it after a right move keeps focus on the button.
                setOnFocusSearchListener { focused, direction ->
                    if (direction == View.FOCUS_RIGHT && focused === buttonSection.button) {
                        post { restoreFocus() }
                    }
                    null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentTermsBinding
            .inflate(
                inflater,
                container,
                false,
            ).also {
                binding = it
            }.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, including when the user returns from the consent banner.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/my-account/user-terms"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun restoreFocus() {
        // Safe calls make this a no-op once the view is destroyed, unlike the asserting version in
        // the FAQ screen.
        binding?.buttonSection?.button?.requestFocusSafely()
    }

    companion object {
        sealed class TermsFragmentEvent {
            @Parcelize
            data class ExitTermsFragmentEvent(
                val direction: FocusSearchDirection,
            ) : TermsFragmentEvent(),
                Parcelable
        }
    }
}
