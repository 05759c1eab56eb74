/*
 * Shows a TV dialog of actions for one content item, built from a parcelled ContextMenuConfig and
 * the page source it came from. onViewCreated adds option rows through ContextMenuOptionsInflater,
 * using placeholder rows for play and my list. Two concurrent coroutines then swap those
 * placeholders once the personalized episode and the favorite state have loaded. Each action runs
 * through the view model with the root view disabled. Outcomes go back to the caller as fragment
 * results, keyed by the RESULT_ constants, with the content id under EXTRAS_CONTENT_RESULT.
 */
package se.tv4.tv4play.ui.tv.contextmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvContextMenuBinding

class ContextMenuFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so coroutines that finish after the view
     * is gone must reach it through binding?.
     */
    private var binding: FragmentTvContextMenuBinding? = null

    private val viewModel: ContextMenuViewModel by viewModel()

    private val trackingManager: TrackingManager by inject()

    private val tvPlayerLauncher: TvPlayerLauncher by inject()

    /**
     * Read from the arguments on every access and falls back to justNu when newInstance was not
     * used.
     */
    private val panelSource: PagePanelSource
        get() = arguments?.getParcelable<PagePanelSource>(ARG_KEY_PANEL_SOURCE) ?: PagePanelSource.justNu

    override fun getTheme() = R.style.TV4TabBase_TvContextMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentTvContextMenuBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any of these early returns leaves the dialog shown but empty, with no options and no
        // tracking event.
        val config = arguments?.getParcelable<ContextMenuConfig>(ARG_KEY_CONFIG) ?: return
        val bindingLocalScope = binding ?: return
        val activityLocalScope = activity ?: return
        val layoutInflater = activityLocalScope.layoutInflater ?: return
        val extrasLayoutRootView = bindingLocalScope.extrasLayout
        val helper = ContextMenuOptionsInflater(layoutInflater, extrasLayoutRootView)

        // Set before any option can be clicked, so every view model call sees the page name.
        viewModel.pageName = panelSource.pageTrackingName

        with(config.options) {
            if (play != null) {
                // This row has an empty click handler and does nothing until the async block below
                // replaces or removes it.
                if (play.shouldFetchPersonalizedContent) {
                    // Placeholder until the personalized episode has been loaded
                    val label = extrasLayoutRootView.context?.getString(R.string.tv_details_actions_play_label)
                    helper.focusedView = helper.addOptionView(label, R.drawable.ic_play, index = 0) {}
                } else {
                    // buttonTitle wins when present. Otherwise an item that also offers a
                    // continue-watching option gets the play-from-start label: with deleteFromCw
                    // set and buttonTitle null, the label is
                    // tv_details_actions_play_from_start_play_label.
                    val actionText = play.buttonTitle ?: if (deleteFromCw != null || markAsSeenInCw != null) {
                        getString(R.string.tv_details_actions_play_from_start_play_label)
                    } else {
                        getString(R.string.tv_details_actions_play_label)
                    }

                    // Index 0 keeps play as the first row, and focusedView keeps a handle on it.
                    helper.focusedView = helper.addOptionView(actionText, R.drawable.ic_play, index = 0) {
                        playContent(play.assetId)
                    }
                }
            }

            toggleMyList?.let {
                // Logged-out users get no my-list row, and the async block repeats this check, so
                // nothing is added for them later either.
                if (viewModel.userStore.user.isLoggedIn()) {
                    // Placeholder until the my list state has been loaded
                    val optionView = helper.addOption(
                        index = extrasLayoutRootView.childCount,
                        onSelectionChanged = {},
                        isSelected = false,
                    )
                    helper.selectedView = optionView
                }
            }

            markAsSeenInCw?.let {
                // Inserting at childCount appends, so the order of these blocks is the order of
                // the rows on screen.
                helper.addOptionView(
                    label = extrasLayoutRootView.context?.getString(R.string.tv_mark_as_seen),
                    iconResId = R.drawable.ic_checkmark,
                    index = extrasLayoutRootView.childCount,
                ) {
                    lifecycleScope.launch {
                        markAsSeenInContinueWatching(it)
                    }
                }
            }

            deleteFromCw?.let {
                helper.addOptionView(
                    label = extrasLayoutRootView.context?.getString(R.string.tv_delete_from_continue_watching),
                    iconResId = R.drawable.ic_delete,
                    index = extrasLayoutRootView.childCount,
                ) {
                    lifecycleScope.launch {
                        deleteFromContinueWatching(it)
                    }
                }
            }

            // News items never get the more-info row.
            openCdp?.takeIf { it.isNews.not() }?.let {
                helper.addOptionView(
                    label = extrasLayoutRootView.context?.getString(R.string.tv_more_info_label),
                    iconResId = R.drawable.ic_info,
                    index = extrasLayoutRootView.childCount,
                    onClick = ContextMenuAction(this@ContextMenuFragment, it, ContextMenuAction.ACTION_OPEN_CDP),
                )
            }
        }

        val texts = config.texts
        binding?.setTitle(texts.title)
        binding?.setSubtitle(texts.subtitle)
        binding?.setExtrasVisible(true)

        // Both loads run at the same time in lifecycleScope, on the main thread, so they may edit
        // the row layout directly. setExtrasVisible(false) runs only after both have finished.
        lifecycleScope.launch {
            awaitAll(
                async {
                    val toggleMyList = config.options.toggleMyList
                    if (toggleMyList != null && viewModel.userStore.user.isLoggedIn()) {
                        // The row is rebuilt with this loaded state, replacing the placeholder
                        // that was added unselected.
                        val isInMyList = viewModel.favoritesService.isFavorite(toggleMyList.favoriteAsset)
                        // The option hands on the state it toggles to; toggleInMyList takes the one shown.
                        val option: (Boolean) -> Unit = { isFavorite ->
                            lifecycleScope.launch {
                                toggleInMyList(!isFavorite, toggleMyList)
                            }
                        }
                        val currentView = helper.selectedView
                        if (currentView != null) {
                            extrasLayoutRootView.run {
                                // Re-adding at the placeholder's own index keeps the my-list row
                                // in place between the other rows.
                                val index = indexOfChild(currentView)
                                removeViewAt(index)
                                helper.selectedView = helper.addOption(index, option, isInMyList)
                            }
                        }
                    }
                },
                async {
                    val play = config.options.play
                    if (play != null && play.shouldFetchPersonalizedContent) {
                        val seriesSeo = viewModel.fetchSeriesWithPersonalizedContent(play.assetId)
                        val episodeConfig = seriesSeo?.suggestedEpisode?.episode
                        if (episodeConfig != null) {
                            val title = episodeConfig.title

                            // Only a placeholder that still exists is swapped. The new row plays
                            // the suggested episode's id rather than play.assetId, and the
                            // subtitle below changes to that episode's title.
                            helper.focusedView?.let {
                                extrasLayoutRootView.removeView(it)
                                helper.focusedView = helper.addOptionView(title, R.drawable.ic_play, index = 0) {
                                    playContent(episodeConfig.id)
                                }
                            }

                            binding?.setSubtitle(title)
                        } else {
                            // Without a suggested episode the placeholder is dropped, so the menu
                            // shows no play row at all.
                            helper.focusedView?.let { extrasLayoutRootView.removeView(it) }
                            helper.focusedView = null
                        }
                    }
                },
            )
            binding?.setExtrasVisible(false)
        }

        // Tracked once per view creation, before either load has finished.
        val trackView = PageEvent.OverlayPageEvent(panelSource.pageTrackingName, "ContextMenu: ${texts.title}")
        trackingManager.trackPageEvent(trackView)
    }

    /**
     * Starts playback under the current page's tracking name, then closes the menu.
     */
    internal fun playContent(contentId: String) {
        tvPlayerLauncher.launch(
            context = requireContext(),
            assetId = contentId,
            trackingPageName = panelSource.pageTrackingName,
        )
        dismiss()
    }

    /**
     * The root view is disabled while the request runs. On success the caller gets the entry id
     * and the dialog closes. On failure the view is enabled again and the dialog stays open for
     * another try.
     */
    internal suspend fun deleteFromContinueWatching(config: ContextMenuConfig.OptionsConfig.DeleteFromCwOptionConfig) {
        binding?.root?.isEnabled = false

        if (viewModel.deleteFromContinueWatching(config.entryId)) {
            setFragmentResult(
                RESULT_DELETED_FROM_CW,
                bundleOf(EXTRAS_CONTENT_RESULT to config.entryId),
            )
            dismiss()
        }

        binding?.root?.isEnabled = true
    }

    internal suspend fun markAsSeenInContinueWatching(config: ContextMenuConfig.OptionsConfig.MarkAsSeenInCwOptionConfig) {
        binding?.root?.isEnabled = false

        // The pair's first value tells whether the call succeeded, and its second value is what
        // the caller receives as the result.
        val deletedFromCw = viewModel.markVideoAsSeen(config.assetId)
        if (deletedFromCw.first) {
            setFragmentResult(
                RESULT_MARKED_AS_SEEN,
                bundleOf(EXTRAS_CONTENT_RESULT to deletedFromCw.second),
            )
            dismiss()
        }

        binding?.root?.isEnabled = true
    }

    /**
     * isInMyList is the state shown before the click: true removes the favorite and reports
     * RESULT_REMOVED_FROM_MY_LIST, false adds it and reports RESULT_ADDED_TO_MY_LIST.
     */
    private suspend fun toggleInMyList(isInMyList: Boolean, config: ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig) {
        binding?.root?.isEnabled = false

        val success = when (isInMyList) {
            true -> viewModel.removeFavorite(config.favoriteAsset)
            false -> viewModel.addFavorite(config.favoriteAsset)
        }

        // A failed call posts no result, yet the dialog still closes below, unlike the
        // continue-watching actions.
        if (success) {
            val result = when (isInMyList) {
                true -> RESULT_REMOVED_FROM_MY_LIST
                false -> RESULT_ADDED_TO_MY_LIST
            }
            setFragmentResult(result, bundleOf(EXTRAS_CONTENT_RESULT to config.favoriteAsset.id))
        }
        binding?.root?.isEnabled = true
        dismiss()
    }

    companion object {
        private const val ARG_KEY_CONFIG = "se.tv4.tv4play.bundle.ARG_KEY_CONFIG"
        private const val ARG_KEY_PANEL_SOURCE = "se.tv4.tv4play.bundle.ARG_KEY_PANEL_SOURCE"
        /**
         * A result listener reads the content id from this key for every RESULT_ value.
         */
        const val EXTRAS_CONTENT_RESULT = "se.tv4.tv4play.extra.CONTENT_RESULT"
        const val RESULT_DELETED_FROM_CW = "RESULT_DELETED_FROM_CW"
        const val RESULT_MARKED_AS_SEEN = "RESULT_MARKED_AS_SEEN"
        const val RESULT_ADDED_TO_MY_LIST = "RESULT_ADDED_TO_MY_LIST"
        const val RESULT_REMOVED_FROM_MY_LIST = "RESULT_REMOVED_FROM_MY_LIST"

        /**
         * Stores both values as parcelables under the private keys that onViewCreated and
         * panelSource read back.
         */
        fun newInstance(config: ContextMenuConfig, panelSource: PagePanelSource): ContextMenuFragment {
            return ContextMenuFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_KEY_CONFIG, config)
                    putParcelable(ARG_KEY_PANEL_SOURCE, panelSource)
                }
            }
        }
    }
}
