/*
 * Shows a theme panel as the TV page header. It collects the activity-scoped view model's header
 * state, and on each ShowThemePanel it fills the title, subtitle, pitch, label and brand logo,
 * puts a single link button into a horizontal list, and tracks an impression. The button's click
 * action checks the kind of the panel's link asset and then sends the matching action to the view
 * model or shows the upsell dialog. The binding is set in onCreateView, so onViewCreated, onResume
 * and bindPanel all depend on it having run first.
 */
package se.tv4.tv4play.ui.tv.page.headers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.image.bindImage
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4play.ui.common.widgets.labels.fromThemePanel
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.applyRootInsets
import se.tv4.tv4play.ui.mobile.page.getPanelAssetMetaData
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.page.adapters.ModuleButtonItem
import se.tv4.tv4play.ui.tv.page.adapters.TopModuleButtonsAdapter
import se.tv4.tv4playtab.databinding.LayoutTvTopModuleBinding

/**
 * Header of a theme panel: its title, subtitle and pitch over one button, named by the panel's link
 * text, that opens what the panel links to.
 */
class ThemeModulePanelHeaderFragment : Fragment() {

    /**
     * Activity-scoped through activityViewModel, so this header shares one TVContentPageViewModel
     * with the page that emits its header state. The value is read only inside the collector and
     * the click action, both of which run after the view exists.
     */
    val viewModel: Lazy<TVContentPageViewModel> = activityViewModel()

    /**
     * Kept for the whole life of the fragment object, so a recreated view reuses it; bindPanel
     * always submits a one-item list to it.
     */
    private val buttonsAdapter = TopModuleButtonsAdapter()
    private var _binding: LayoutTvTopModuleBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Both are resolved through Koin on first use: trackingManager in bindPanel or the click
     * action, and remoteConfigCache only when a link without a known asset type is clicked.
     */
    private val trackingManager by inject<TrackingManager>()
    private val remoteConfigCache by inject<RemoteConfigCache>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LayoutTvTopModuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttons.apply {
            // The layout is horizontal so that buttons sit in one row, although bindPanel only
            // ever supplies one.
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = buttonsAdapter
        }

        // The collection runs in the view lifecycle's scope and is cancelled along with the view.
        // Header states other than ShowThemePanel are ignored, so whatever was last bound stays on
        // screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.headerState
                .collect { headerState ->
                    if (headerState is TVContentPageViewModel.HeaderState.ShowThemePanel) {
                        bindPanel(headerState.themePanel, headerState.panelMetaData)
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Insets are applied again on every resume, not only when the view is first created.
        binding.root.applyRootInsets()
    }

    /**
     * Each ShowThemePanel emission rebinds every view and replaces the button. An impression is
     * tracked on every call, so a repeated emission of the same panel tracks it again.
     */
    private fun bindPanel(themePanel: ThemePanel, panelMetaData: PanelMetaData?) {
        binding.run {
            title.text = themePanel.title
            subtitle.setTextOrHide(themePanel.subtitle)
            pitch.text = themePanel.pitch
            label.bindLabel(fromThemePanel(themePanel))
            // Each call submits a fresh list holding one button with the fixed id 0.
            buttonsAdapter.submitList(listOf(getLinkButton(themePanel, panelMetaData)))
            brandedLogo.bindImage(themePanel.images.brandLogo)
        }

        // Without panel metadata the panel is still bound, but no impression is sent.
        if (panelMetaData != null) {
            trackingManager.trackImpressions(listOf(panelMetaData.toImpressionEvent()))
        }
    }

    /**
     * The link button does what the phone's theme panel does on a click, by the kind of its link:
     * a program opens its detail page, a playable plays, a page opens, and URLs open the upsell
     * dialog when they lead to the upsell packages, else the URL.
     */
    private fun getLinkButton(panel: ThemePanel, panelMetaData: PanelMetaData?) =
        ModuleButtonItem(id = 0, label = panel.linkText).apply {
            // Runs on click and reads the view model and the panel's link at that moment. Program
            // and playable links track a click built from the panel's asset metadata, and nothing
            // is tracked if getPanelAssetMetaData returns null. Page links track the click event
            // of panelMetaData itself, and URL links track nothing.
            clickAction = {
                val viewModel = viewModel.value
                when (val asset = panel.linkAsset) {
                    is ProgramAsset -> {
                        panelMetaData?.let { panel.getPanelAssetMetaData(it) }?.let { trackingManager.trackEvent(it.toClickEvent()) }
                        // tryEmit does not suspend, which lets a plain click lambda send the
                        // action; its Boolean result is not checked.
                        viewModel.mutableActions.tryEmit(TVContentPageViewModel.ContentPageAction.OpenCDP(asset.id))
                    }
                    is PlayableAsset -> {
                        panelMetaData?.let { panel.getPanelAssetMetaData(it) }?.let { trackingManager.trackEvent(it.toClickEvent()) }
                        viewModel.startPlayback(asset.id, panel.id)
                    }
                    is Page -> {
                        panelMetaData?.let { trackingManager.trackEvent(it.toClickEvent()) }
                        viewModel.openContentPage(asset.id, asset.type)
                    }
                    else -> panel.linkUrls?.let {
                        // The remote config is read at click time, so the upsell check uses the
                        // current upsellPackagesUrl.
                        if (panel.matchesUpsell(remoteConfigCache.getConfig().upsellPackagesUrl)) {
                            // The dialog is shown on the parent fragment manager under a fixed
                            // tag, with the panel's link text passed to newInstance.
                            UpsellDialogFragment.newInstance(panel.linkText).show(parentFragmentManager, "UpsellDialogFragment")
                        } else {
                            // Both the app URL and the web URL are sent together in one OpenURL
                            // action.
                            viewModel.mutableActions.tryEmit(TVContentPageViewModel.ContentPageAction.OpenURL(it.appUrl, it.webUrl))
                        }
                    }
                }
            }
        }
}
