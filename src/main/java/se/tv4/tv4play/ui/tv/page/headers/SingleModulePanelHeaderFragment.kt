/*
 * Shows the header of a TV content page for one panel and keeps its action buttons current. Once
 * the view exists, it collects `headerState` from the activity-scoped page view model. For each
 * `ShowSinglePanel` state it binds the panel's text, label, logo and buttons, and tracks an
 * impression. It then re-checks the favorite state in a job that can be cancelled, and resubmits
 * only the button list. Each button built by `getPanelButtons` carries a click action that tracks
 * a click event and hands the action to a view model.
 */
package se.tv4.tv4play.ui.tv.page.headers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.widgets.image.bindImage
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4play.ui.common.widgets.labels.fromSinglePanel
import se.tv4.tv4play.ui.common.widgets.view.applyRootInsets
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.mobile.page.getPanelAssetMetaData
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.page.adapters.ModuleButtonItem
import se.tv4.tv4play.ui.tv.page.adapters.TopModuleButtonsAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutTvTopModuleBinding

/**
 * `shouldApplyRootInsets` is read only in `onResume`, where it decides whether the root view gets
 * insets applied.
 */
class SingleModulePanelHeaderFragment(
    private val shouldApplyRootInsets: Boolean = true,
) : Fragment() {

    /**
     * The view model is kept as a `Lazy` and read through `.value`, both in the collector and
     * inside button click actions, so every button acts on the activity-scoped instance.
     */
    val viewModel: Lazy<TVContentPageViewModel> = activityViewModel()
    private val favoritesViewModel by activityViewModel<FavoritesViewModel>()

    private val buttonsAdapter = TopModuleButtonsAdapter()
    private var _binding: LayoutTvTopModuleBinding? = null
    /**
     * Throws if read before `onCreateView` has set `_binding`.
     */
    private val binding get() = _binding!!

    /**
     * Holds the favorite check still running, so a newer header state can cancel it before its
     * result replaces the newer panel's buttons.
     */
    private var favoriteJob: Job? = null
    private val trackingManager by inject<TrackingManager>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutTvTopModuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lays the buttons out horizontally, in the order `getPanelButtons` adds them: play, link,
        // content, favorite.
        binding.buttons.apply {
            val layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            this.layoutManager = layoutManager
            this.adapter = buttonsAdapter
        }

        // Collection runs in the view lifecycle scope, so it stops when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.headerState
                .collect { headerState ->
                    if (headerState is TVContentPageViewModel.HeaderState.ShowSinglePanel) {
                        bindPanel(
                            headerState.singlePanel,
                            headerState.isFavorite,
                            headerState.panelMetaData
                        )

                        val singlePanel = headerState.singlePanel
                        // Re-check the favorite state, replacing any check still running
                        favoriteJob?.cancel()
                        // Only a `FavoriteAsset` link asset triggers the re-check; otherwise the
                        // buttons bound by `bindPanel` stay as they are.
                        if (singlePanel.linkAsset is FavoriteAsset) {
                            favoriteJob = viewLifecycleOwner.lifecycleScope.launch {
                                val isFavorite = favoritesViewModel.isFavorite(singlePanel.linkAsset as FavoriteAsset)
                                // Only the buttons are rebuilt, so no second impression is tracked;
                                // the rebuilt buttons keep their click metadata.
                                buttonsAdapter.submitList(getPanelButtons(singlePanel, isFavorite, headerState.panelMetaData))
                            }
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldApplyRootInsets) {
            binding.root.applyRootInsets()
        }
        // `stopListening` is called on every resume, after the insets step.
        favoritesViewModel.stopListening()
    }

    /**
     * An impression is tracked on every call that has metadata, so each `ShowSinglePanel` emission
     * with metadata counts once.
     */
    private fun bindPanel(singlePanel: SinglePanel, isFavorite: Boolean?, panelMetaData: PanelMetaData?) {
        binding.run {
            title.text = singlePanel.title
            buttonsAdapter.submitList(getPanelButtons(singlePanel, isFavorite, panelMetaData))
            pitch.text = singlePanel.pitch
            // When `fromSinglePanel` returns null, the label view is hidden.
            fromSinglePanel(singlePanel).let {
                if (it == null) {
                    label.hide()
                } else {
                    label.bindLabel(it)
                }
            }
            brandedLogo.bindImage(singlePanel.images.brandLogo)
        }

        if (panelMetaData != null) {
            val impression = panelMetaData.toImpressionEvent()
            trackingManager.trackImpressions(listOf(impression))
        }
    }

    /**
     * Each section needs both its `has…` flag and a non-null value. The button ids (play 1, link
     * 0, content 2, favorite 3) stay distinct. For example, a panel with `playableId` and
     * `contentId`, and `hasFavorite` set but the user logged out, yields [play, more info].
     */
    private fun getPanelButtons(
        panel: SinglePanel,
        isFavorite: Boolean?,
        panelMetaData: PanelMetaData?
    ): ArrayList<ModuleButtonItem> {
        val buttons = ArrayList<ModuleButtonItem>()

        if (panel.hasPlayableId) {
            panel.playableId?.run {
                val playButton = ModuleButtonItem(
                    id = 1,
                    label = panel.linkText ?: getString(R.string.play),
                    leftIconResource = R.drawable.ic_play
                ).apply {
                    // The asset metadata is computed once, when the button is built, and captured
                    // by the click lambda.
                    val metadata = panelMetaData?.let { panel.getPanelAssetMetaData(it) }
                    // Inside `run`, `this` is the non-null `playableId`, captured here before the
                    // nested `apply` changes the receiver.
                    val playableId = this@run
                    clickAction = {
                        metadata?.let { trackingManager.trackEvent(it.toClickEvent()) }
                        viewModel.value.startPlayback(playableId, panel.id)
                    }
                }
                buttons.add(playButton)
            }
        }

        if (panel.hasLinkableId) {
            // The `asset@` label keeps `assetId` reachable once the inner `run` makes `pageType`
            // the receiver.
            panel.assetId?.run asset@{
                panel.pageType?.run {
                    val linkButton = ModuleButtonItem(
                        id = 0,
                        label = panel.linkText ?: getString(R.string.more_info)
                    ).apply {
                        val pageType = this@run
                        // Unlike the play and content buttons, this tracks the panel metadata's
                        // own click event rather than the asset metadata.
                        clickAction = {
                            panelMetaData?.let { trackingManager.trackEvent(it.toClickEvent()) }
                            viewModel.value.openContentPage(this@asset, pageType)
                        }
                    }
                    buttons.add(linkButton)
                }
            }
        }

        if (panel.hasContentId) {
            panel.contentId?.run {
                val contentButton = ModuleButtonItem(
                    id = 2,
                    label = getString(R.string.more_info)
                ).apply {
                    val metadata = panelMetaData?.let { panel.getPanelAssetMetaData(it) }
                    val contentId = this@run
                    clickAction = {
                        metadata?.let { trackingManager.trackEvent(it.toClickEvent()) }
                        viewModel.value.mutableActions.tryEmit(TVContentPageViewModel.ContentPageAction.OpenCDP(contentId))
                    }
                }
                buttons.add(contentButton)
            }
        }

        if (panel.hasFavorite) {
            panel.favoriteAsset?.run {
                // The button appears only when `isFavorite` is non-null and the user is logged in.
                // When `true`, the button offers removal with the red icon; when `false`, it
                // offers adding with the white icon.
                isFavorite?.takeIf { favoritesViewModel.isLoggedIn() }?.let { favorite ->
                    val favoriteButton = ModuleButtonItem(
                        id = 3,
                        label = getString(if (favorite) R.string.context_menu_button_remove_from_my_list else R.string.context_menu_button_add_to_my_list),
                        leftIconResource = if (favorite) R.drawable.ic_favorite_red else R.drawable.ic_favorite_white
                    ).apply {
                        val favoriteAsset = this@run
                        clickAction = {
                            // The header is refreshed for the same panel, so its favorite state
                            // is checked again and the button redrawn.
                            if (favorite) {
                                favoritesViewModel.removeFavorite(favoriteAsset)
                            } else {
                                favoritesViewModel.addFavorite(favoriteAsset)
                            }
                            PanelClickHandler(this@SingleModulePanelHeaderFragment, panel, 3).invoke()
                        }
                    }

                    buttons.add(favoriteButton)
                }
            }
        }

        return buttons
    }

    companion object {
    }
}
