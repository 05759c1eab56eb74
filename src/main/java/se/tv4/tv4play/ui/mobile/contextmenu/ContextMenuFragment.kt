/*
 * Shows a bottom-sheet context menu for one asset, built from a ContextMenuConfig and a
 * PagePanelSource that newInstance stores in the arguments. onViewCreated fills the options
 * container through a ContextMenuOptionsInflater, putting placeholders in the play slot and the
 * my-list slot. populateViewWithPersonalizedDataAsync then loads favorite status and the suggested
 * episode at the same time, swaps those placeholders in place and hides the spinner once both
 * loads end. Actions go through the view model, and successful ones report to the parent via
 * setFragmentResult under the RESULT_ keys, with the content id in EXTRA_CONTENT_RESULT. The
 * binding field is shared with the coroutines, which read it with safe calls because the view can
 * be destroyed while they still run.
 */
package se.tv4.tv4play.ui.mobile.contextmenu

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.contextmenu.createAssetDetailsConfig
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentContextMenuBinding

class ContextMenuFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. lifecycleScope follows the fragment, not
     * its view, so coroutines that finish late find null here and skip their UI updates.
     */
    private var binding: FragmentContextMenuBinding? = null
    private val trackingManager: TrackingManager by inject()
    private val playerLauncher: PlayerLauncher by inject()
    private val viewModel: ContextMenuViewModel by viewModel()
    private val urlConfig: UrlConfig by inject()

    /**
     * The dialog built in onCreateDialog reads this style through the theme property.
     */
    override fun getTheme() = R.style.Theme_TV4Play_BottomSheetDialog_ContextMenu

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Opens the sheet fully expanded rather than at its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    /**
     * If the arguments or this key are missing, for example when the fragment was not made by
     * newInstance, justNu is used as the source for playback and tracking.
     */
    private fun getPanelSource(): PagePanelSource =
        arguments?.getParcelable(ARG_KEY_PANEL_SOURCE) ?: PagePanelSource.justNu

    /**
     * Both the directly configured play option and the loaded suggested-episode option call this.
     * It passes the panel source to the player and then closes the sheet.
     */
    fun playContent(assetId: String) {
        val context = requireContext()
        playerLauncher.launch(context, assetId, pagePanelSource = getPanelSource())
        dismiss()
    }

    /**
     * Joins the two texts only when both are non-blank. For example, "45 min" and "2 days ago" are
     * formatted into player_details_text. With only a duration, the duration is returned alone.
     * With a blank duration, the published text is returned as-is, even when it is blank too.
     */
    private fun formatAssetDetails(assetDetailsConfig: ContextMenuConfig.TextsConfig.AssetDetailsConfig): String {
        var result = ""

        if (assetDetailsConfig.humanDuration.isNotBlank()) {
            result = assetDetailsConfig.humanDuration

            if (assetDetailsConfig.humanTimeSincePublished.isNotBlank()) {
                result = resources.getString(
                    R.string.player_details_text,
                    assetDetailsConfig.humanDuration,
                    assetDetailsConfig.humanTimeSincePublished,
                )
            }
        } else {
            result = assetDetailsConfig.humanTimeSincePublished
        }

        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned root view itself.
        val binding = DataBindingUtil.inflate<FragmentContextMenuBinding>(inflater, R.layout.fragment_context_menu, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a config, no options, texts or tracking are set up, and the sheet shows only the
        // bare inflated layout.
        val config = arguments?.getParcelable<ContextMenuConfig>(ARG_KEY_CONFIG) ?: return
        val binding = this.binding ?: return
        val layoutInflater = activity?.layoutInflater ?: return
        // The inflater keeps spareView (play slot) and optionView (my-list slot) so the later
        // async step can find these views and replace them.
        val optionsInflater = ContextMenuOptionsInflater(layoutInflater, binding.spinnerContainer)

        // Set before any view-model call in this fragment so later requests carry the right page
        // name.
        viewModel.pageName = getPanelSource().pageTrackingName

        // Play always goes at index 0. When personalized content is expected, a no-op placeholder
        // holds the slot until the suggested episode arrives.
        config.options.play?.let { playConfig ->
            if (playConfig.shouldFetchPersonalizedContent) {
                // Placeholder until the personalized episode has been loaded
                optionsInflater.spareView = optionsInflater.addOption(
                    label = binding.spinnerContainer.context?.getString(R.string.context_menu_play_button_suggested),
                    iconResId = R.drawable.ic_context_menu_play,
                    index = 0,
                    onClickListener = {}
                )
            } else {
                // Uses the configured title, or the default suggested-play label when none is
                // given. spareView is still recorded, but the async step returns early for this
                // case and leaves it alone.
                optionsInflater.spareView = optionsInflater.addOption(
                    label = playConfig.buttonTitle ?: requireContext().getString(R.string.context_menu_play_button_suggested),
                    iconResId = R.drawable.ic_context_menu_play,
                    index = 0,
                    onClickListener = {
                        playContent(playConfig.assetId)
                    }
                )
            }
        }

        // Every later option is appended at the current childCount. The order is therefore play,
        // share, my list, mark as seen, delete from continue watching, then open show.
        config.options.share?.let { shareConfig ->
            optionsInflater.addOption(
                label = binding.spinnerContainer.context?.getString(R.string.context_menu_button_share),
                iconResId = R.drawable.ic_context_menu_share,
                index = binding.spinnerContainer.childCount,
                onClickListener = {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        // The shared text is a URL built from the asset type and id. The chooser
                        // is opened with no title.
                        putExtra(Intent.EXTRA_TEXT, ShareUrlBuilder(urlConfig).buildShareUrl(shareConfig.assetType, shareConfig.assetId))
                        type = "text/plain"
                    }
                    startActivity(Intent.createChooser(shareIntent, null))
                    dismiss()
                }
            )
        }

        // Only logged-in users get the toggle. The async step makes the same login check, so it
        // finds this unchecked, no-op placeholder and replaces it at the same index.
        config.options.toggleMyList?.let { toggleConfig ->
            if (viewModel.userStore.user.isLoggedIn()) {
                // Placeholder until the favorite status has been loaded
                optionsInflater.optionView = optionsInflater.addToggleOption(
                    index = binding.spinnerContainer.childCount,
                    onClick = { },
                    isChecked = false
                )
            }
        }

        // Runs in lifecycleScope so the suspend call can await the view model. The sheet closes
        // only on success.
        config.options.markAsSeenInCw?.let { markAsSeenInCwConfig ->
            optionsInflater.addOption(
                label = binding.spinnerContainer.context?.getString(R.string.context_menu_button_mark_as_seen),
                iconResId = R.drawable.ic_context_menu_mark_as_seen,
                index = binding.spinnerContainer.childCount,
                onClickListener = {
                    lifecycleScope.launch {
                        markAsSeenInContinueWatching(markAsSeenInCwConfig)
                    }
                }
            )
        }

        config.options.deleteFromCw?.let { deleteFromCwConfig ->
            optionsInflater.addOption(
                label = binding.spinnerContainer.context?.getString(R.string.context_menu_button_delete_from_cw),
                iconResId = R.drawable.ic_context_menu_delete_from_cw,
                index = binding.spinnerContainer.childCount,
                onClickListener = {
                    lifecycleScope.launch {
                        deleteFromContinueWatching(deleteFromCwConfig)
                    }
                }
            )
        }

        // No open-show option is added for news. The sheet is dismissed before the show page is
        // launched.
        config.options.openCdp?.let { openCdpConfig ->
            if (!openCdpConfig.isNews) {
                optionsInflater.addOption(
                    label = binding.spinnerContainer.context?.getString(R.string.context_menu_button_open_cdp_show),
                    iconResId = R.drawable.ic_context_menu_open_cdp_show,
                    index = binding.spinnerContainer.childCount,
                    onClickListener = {
                        dismiss()
                        CdpLauncher.launch(requireContext(), openCdpConfig.programId, openCdpConfig.ambienceColor)
                    }
                )
            }
        }

        binding.apply {
            val texts = config.texts

            // Opens publisherUrl with an ACTION_VIEW intent, so whichever app handles the URL
            // shows it.
            footerTextView.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(urlConfig.publisherUrl)
                }
                startActivity(intent)
            }

            setActionText(texts.title)
            setTertiaryText(texts.subtitle)
            setSecondaryText(texts.description)
            // When assetDetails is null, the primary text is set to null.
            setPrimaryText(texts.assetDetails?.let { formatAssetDetails(it) })
            // The spinner stays visible until both personalized loads have finished.
            setSpinnerVisible(true)

            lifecycleScope.launch {
                populateViewWithPersonalizedDataAsync(
                    config,
                    optionsInflater
                )
            }
        }

        // Logs the menu as an overlay page, titled with the config's title text.
        val panelSource = getPanelSource()
        trackingManager.trackEvent(
            anyEvent = PageEvent.OverlayPageEvent(
                pageName = panelSource.pageTrackingName,
                overlayTitle = "ContextMenu: ${config.texts.title}"
            )
        )

        // Keep the dialog window as wide as the screen on every layout pass
        view.viewTreeObserver.addOnGlobalLayoutListener {
            dialog?.window?.let {
                val windowMetrics = WindowMetricsCalculator.getOrCreate()
                    .computeCurrentWindowMetrics(requireContext())
                // Width comes from the current window metrics, so the sheet spans the whole window
                // rather than the theme's default width. Set only when it differs: each setLayout
                // asks for another layout pass, which would call this listener again without end.
                if (it.attributes.width != windowMetrics.bounds.width()) {
                    it.setLayout(windowMetrics.bounds.width(), ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    /**
     * The root is disabled while the request runs. On success the entry id is returned to the
     * parent and the sheet closes; otherwise the sheet stays open.
     */
    private suspend fun deleteFromContinueWatching(deleteFromCwOptionConfig: ContextMenuConfig.OptionsConfig.DeleteFromCwOptionConfig) {
        binding?.root?.isEnabled = false
        val success = viewModel.deleteFromContinueWatching(deleteFromCwOptionConfig.entryId)
        if (success) {
            setFragmentResult(
                RESULT_DELETED_FROM_CW,
                bundleOf(EXTRA_CONTENT_RESULT to deleteFromCwOptionConfig.entryId)
            )
            dismiss()
        }
    }

    private suspend fun markAsSeenInContinueWatching(markAsSeenInCwOptionConfig: ContextMenuConfig.OptionsConfig.MarkAsSeenInCwOptionConfig) {
        binding?.root?.isEnabled = false

        // The entry id reported to the parent comes from the view model's result, not from the
        // asset id passed in.
        val (success, entryId) = viewModel.markVideoAsSeen(markAsSeenInCwOptionConfig.assetId)
        if (success) {
            setFragmentResult(
                RESULT_MARKED_AS_SEEN, bundleOf(
                    EXTRA_CONTENT_RESULT to entryId
                )
            )
            dismiss()
        }
    }

    /**
     * isInList is the state before the tap: false adds the asset to the list, true removes it. The
     * result key follows the same choice. The sheet is re-enabled and dismissed whether or not the
     * call succeeded, but a result is only sent on success.
     */
    private suspend fun toggleInMyList(
        isInList: Boolean,
        toggleConfig: ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig
    ) {
        binding?.root?.isEnabled = false
        val result = when (isInList) {
            false -> viewModel.addFavorite(toggleConfig.favoriteAsset)
            true -> viewModel.removeFavorite(toggleConfig.favoriteAsset)
        }

        if (result) {
            setFragmentResult(
                when (isInList) {
                    false -> RESULT_ADDED_TO_MY_LIST
                    true -> RESULT_REMOVED_FROM_MY_LIST
                },
                bundleOf(EXTRA_CONTENT_RESULT to toggleConfig.favoriteAsset.id)
            )
        }
        binding?.root?.isEnabled = true
        dismiss()
    }

    private suspend fun populateViewWithPersonalizedDataAsync(
        config: ContextMenuConfig,
        optionsInflater: ContextMenuOptionsInflater
    ) {
        // coroutineScope lets both async blocks run at the same time and makes this function
        // return only when both are done.
        coroutineScope {
            val jobs = arrayOf(
                async {
                    // Each block exits early when its option is absent, so the spinner still gets
                    // hidden.
                    val toggleMyListOptionConfig = config.options.toggleMyList ?: return@async
                    if (!viewModel.userStore.user.isLoggedIn()) return@async  // Favorites are only loaded for logged-in users
                    // The toggle is rebuilt with the loaded status, and its listener passes that
                    // status on to toggleInMyList.
                    val favoriteStatus = viewModel.favoritesService.isFavorite(toggleMyListOptionConfig.favoriteAsset)
                    val listener: (Boolean) -> Unit = { isInList ->
                        lifecycleScope.launch { toggleInMyList(isInList, toggleMyListOptionConfig) }
                    }

                    // The replacement goes in at the placeholder's old index so the option order
                    // stays the same. If no placeholder was added, nothing is inserted.
                    optionsInflater.optionView?.let { view ->
                        val index = optionsInflater.containerView.indexOfChild(view)
                        optionsInflater.containerView.removeViewAt(index)
                        optionsInflater.optionView = optionsInflater.addToggleOption(index, listener, favoriteStatus)
                    }

                    // Starts a transition on contentLayout for the option change just made.
                    binding?.contentLayout?.let { layout ->
                        TransitionManager.beginDelayedTransition(layout)
                    }
                },
                async {
                    val playOptionsConfig = config.options.play ?: return@async
                    if (!playOptionsConfig.shouldFetchPersonalizedContent) return@async
                    val series = viewModel.fetchSeriesWithPersonalizedContent(playOptionsConfig.assetId)
                    val suggestedEpisode = series?.suggestedEpisode?.episode
                    // With no suggested episode, the placeholder is removed and the slot cleared,
                    // so the menu ends up with no play option.
                    if (suggestedEpisode == null) {
                        optionsInflater.spareView?.let {
                            optionsInflater.containerView.removeView(it)
                        }
                        optionsInflater.spareView = null
                    } else {
                        val clickListener = {
                            playContent(suggestedEpisode.id)
                        }
                        val title = suggestedEpisode.title

                        // The placeholder is replaced at index 0 by an option labelled with the
                        // episode title. This only happens if the placeholder is still there.
                        optionsInflater.spareView?.let { spareView ->
                            optionsInflater.containerView.removeView(spareView)
                            optionsInflater.spareView = optionsInflater.addOption(
                                label = title,
                                iconResId = R.drawable.ic_context_menu_play,
                                index = 0,
                                onClickListener = clickListener
                            )
                        }

                        // The header texts switch to the suggested episode: its title becomes the
                        // tertiary text. Its duration and playableFrom become the primary text
                        // whenever createAssetDetailsConfig returns a config.
                        binding?.setTertiaryText(title)

                        createAssetDetailsConfig(
                            suggestedEpisode.duration,
                            suggestedEpisode.playableFrom
                        )?.let { configuredAssetDetails ->
                            binding?.setPrimaryText(formatAssetDetails(configuredAssetDetails))
                        }
                    }

                    binding?.contentLayout?.let { layout ->
                        TransitionManager.beginDelayedTransition(layout)
                    }
                }
            )
            // Waits for both blocks before the spinner is hidden below.
            awaitAll(*jobs)
        }

        // A safe call, because the view may have been destroyed while the loads ran.
        binding?.setSpinnerVisible(false)
    }

    companion object {
        /**
         * Argument keys are private to this class. The RESULT_ and EXTRA_ constants are public so
         * a parent's fragment-result listener can match them.
         */
        private const val ARG_KEY_CONFIG = "se.tv4.tv4play.bundle.ARG_KEY_CONFIG"
        private const val ARG_KEY_PANEL_SOURCE = "se.tv4.tv4play.bundle.ARG_KEY_PANEL_SOURCE"
        const val RESULT_ADDED_TO_MY_LIST = "RESULT_ADDED_TO_MY_LIST"
        const val RESULT_REMOVED_FROM_MY_LIST = "RESULT_REMOVED_FROM_MY_LIST"
        const val RESULT_DELETED_FROM_CW = "RESULT_DELETED_FROM_CW"
        const val RESULT_MARKED_AS_SEEN = "RESULT_MARKED_AS_SEEN"
        const val EXTRA_CONTENT_RESULT = "se.tv4.tv4play.extra.CONTENT_RESULT"

        /**
         * The config and panel source are parcelled into the arguments, so they survive fragment
         * recreation and are read back by onViewCreated and getPanelSource.
         */
        fun newInstance(config: ContextMenuConfig, panelSource: PagePanelSource) = ContextMenuFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_KEY_CONFIG, config)
                putParcelable(ARG_KEY_PANEL_SOURCE, panelSource)
            }
        }
    }
}
