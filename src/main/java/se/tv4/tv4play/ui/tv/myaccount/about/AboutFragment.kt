/*
 * Shows an about screen in the TV account section, listing the app version, the OS release, the
 * device manufacturer and the device model as four key/value rows. onCreateView inflates the
 * layout and builds FragmentAboutBinding by hand. onViewCreated fills the rows through that
 * binding, and onDestroyView clears it, so the rows can only be reached between those callbacks.
 * Each resume sends a page-view event to the tracking manager.
 */
package se.tv4.tv4play.ui.tv.myaccount.about

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentAboutBinding
import se.tv4.tv4playtab.databinding.LayoutVerticalKeyValueBinding

class AboutFragment : Fragment(), FocusableFragment {

    companion object

    private var binding: FragmentAboutBinding? = null

    private val trackingManager by inject<TrackingManager>()
    private val buildConfig by inject<TV4BuildConfig>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Every key/value row is required; the first missing one is reported by its resource name
        var missingId = R.id.cv_android
        val androidRow = ViewBindings.findChildViewById<View>(view, R.id.cv_android)
        if (androidRow != null) {
            val cvAndroid = LayoutVerticalKeyValueBinding.bind(androidRow)
            // missingId is moved forward before each lookup, so it always names the row being
            // looked up. For example, if cv_android is found but cv_version is not, the exception
            // reports cv_version.
            missingId = R.id.cv_version
            val versionRow = ViewBindings.findChildViewById<View>(view, R.id.cv_version)
            if (versionRow != null) {
                val cvVersion = LayoutVerticalKeyValueBinding.bind(versionRow)
                missingId = R.id.cv_manufacturer
                val manufacturerRow = ViewBindings.findChildViewById<View>(view, R.id.cv_manufacturer)
                if (manufacturerRow != null) {
                    val cvManufacturer = LayoutVerticalKeyValueBinding.bind(manufacturerRow)
                    missingId = R.id.cv_device
                    val deviceRow = ViewBindings.findChildViewById<View>(view, R.id.cv_device)
                    if (deviceRow != null) {
                        val cvDevice = LayoutVerticalKeyValueBinding.bind(deviceRow)
                        // The cast requires the root of fragment_about to be a ConstraintLayout;
                        // any other root type would throw ClassCastException here.
                        val layout = view as ConstraintLayout
                        binding = FragmentAboutBinding(layout, cvAndroid, cvVersion, cvManufacturer, cvDevice)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the view references once the view is gone. onViewCreated's non-null assertion
        // depends on onCreateView having set the binding just before.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first creation, so coming back to this screen
        // sends another page view.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/my-account/about-this-app"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            cvVersion.apply {
                keyView.setText(R.string.tv_about_container_version)
                // The version row appends a fixed suffix to the configured version name. For
                // example, versionName "5.1" is shown as "5.1 2450.2-release".
                valueView.text = "${buildConfig.versionName} 2450.2-release"
            }
            cvDevice.apply {
                keyView.setText(R.string.tv_about_container_device)
                valueView.text = Build.MODEL
            }
            cvManufacturer.apply {
                keyView.setText(R.string.tv_about_container_manufacturer)
                valueView.text = Build.MANUFACTURER
            }
            cvAndroid.apply {
                keyView.setText(R.string.tv_about_container_os)
                valueView.text = Build.VERSION.RELEASE
            }
        }
    }

    /**
     * restoreFocus does nothing for this screen.
     */
    override fun restoreFocus() {}
}
