/*
 * Shows the support list. onCreateView inflates the binding. onViewCreated creates a
 * SupportAdapter, attaches it with a vertical LinearLayoutManager and a spacing decorator, and
 * submits a fixed list of title, button and about items. Each click is a SupportMenuAction built
 * with this fragment and an index from 0 to 6. binding and adapter exist only between view
 * creation and onDestroyView, which clears both, and onResume reports a page view on every resume.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.mobile.myaccount.support.SupportAdapter.SupportSettingItem.SupportSettingAboutItem
import se.tv4.tv4play.ui.mobile.myaccount.support.SupportAdapter.SupportSettingItem.SupportSettingButtonItem
import se.tv4.tv4play.ui.mobile.myaccount.support.SupportAdapter.SupportSettingItem.SupportSettingTitleItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSupportBinding

class SupportFragment : Fragment() {

    /**
     * This is held only while the view exists and is nulled in onDestroyView, so the fragment does
     * not keep the torn-down view tree alive.
     */
    private var binding: FragmentSupportBinding? = null
    private var adapter: SupportAdapter? = null

    /**
     * These Koin injections are lazy, so each dependency is resolved on its first access.
     */
    internal val trackingManager: TrackingManager by inject()
    internal val urlConfig: UrlConfig by inject()
    private val buildConfig: TV4BuildConfig by inject()
    private val remoteConfigCache: RemoteConfigCache by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSupportBinding.inflate(inflater, container, false).also { binding ->
        this.binding = binding
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the page view is tracked again each time the fragment
        // comes back to the foreground.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/my-account/help"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is made for each new view, because onDestroyView drops the previous one.
        adapter = SupportAdapter(buildConfig, remoteConfigCache)
        binding?.run {
            supportList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setAdapter(this@SupportFragment.adapter)
                addItemDecoration(SupportGridSpacingDecorator())
            }
        }

        // The block runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // first. adapter?. skips the work if the adapter has already been cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.apply {
                val context = requireContext()
                // The list order is the display order: the help title, the FAQ and contact
                // buttons, the about title, four more buttons, and finally the about block. Each
                // SupportMenuAction index selects that row's action, so an index must move
                // together with its row when rows are reordered.
                val items = listOfNotNull(
                    SupportSettingTitleItem(getString(R.string.label_support_help)),

                    SupportSettingButtonItem(
                        title = context.getString(R.string.label_support_faq),
                        icon = R.drawable.ic_outlined_chevron_right_18,
                        onClick = SupportMenuAction(this@SupportFragment, 0),
                    ),

                    SupportSettingButtonItem(
                        title = context.getString(R.string.label_support_contact),
                        icon = R.drawable.ic_outlined_chevron_right_18,
                        onClick = SupportMenuAction(this@SupportFragment, 1)
                    ),

                    SupportSettingTitleItem(getString(R.string.label_support_about)),

                    SupportSettingButtonItem(
                        title = context.getString(R.string.label_support_terms),
                        icon = R.drawable.ic_outlined_chevron_right_18,
                        onClick = SupportMenuAction(this@SupportFragment, 2)
                    ),

                    SupportSettingButtonItem(
                        title = context.getString(R.string.label_support_personal_data),
                        icon = R.drawable.ic_outlined_chevron_right_18,
                        onClick = SupportMenuAction(this@SupportFragment, 3)
                    ),

                    SupportSettingButtonItem(
                        title = context.getString(R.string.label_support_privacy),
                        icon = R.drawable.ic_outlined_chevron_right_18,
                        onClick = SupportMenuAction(this@SupportFragment, 4)
                    ),

                    SupportSettingButtonItem(
                        title = context.getString(R.string.label_support_edit_settings),
                        icon = R.drawable.ic_icon_cookies_white_24px,
                        onClick = SupportMenuAction(this@SupportFragment, 5)
                    ),

                    SupportSettingAboutItem(
                        onLicensesClick = SupportMenuAction(this@SupportFragment, 6),
                    )
                )
                // submitList diffs the new list against the current one using diffCallback. On the
                // first call there is no current list, so every item is inserted.
                submitList(items)
            }
        }
    }

    private fun openUrl(url: String) {
        // An exception propagates from here if no installed app can handle ACTION_VIEW for the
        // parsed uri.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
