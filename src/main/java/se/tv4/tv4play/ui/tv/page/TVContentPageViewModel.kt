/*
 * Drives a TV content page. fetchPage loads the first section of a page's panels, fills any
 * continue-watching panel with its items, and turns the panels into list items held in pageState
 * along with the title, toolbar style and load metadata. fetchMorePanels (more panels) and
 * fetchMorePanelItems (more items in one panel) extend the cached currentPage, and each rebuilds
 * pageState from the merged page. updateHeaderForPanel sets headerState and backgroundState for
 * the focused panel, and navigation and playback requests leave as one-shot actions. config must
 * be assigned before any fetch, because every load reads its page id and limits from it.
 */
package se.tv4.tv4play.ui.tv.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContent
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.page.models.ContentPageConfig
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.page.models.ContentPageLastLoadedMetadata
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.tv.page.headers.AssetHeaderContent
import timber.log.Timber

class TVContentPageViewModel(
	val pageApi: PageApi,
	val panelApi: PanelApi,
	val personalizedMediaApi: PersonalizedMediaApi,
	val userStore: UserStore,
	val favoritesService: FavoritesService,
	val stateService: GlobalStateService,
	val provideCurrentMillis: () -> Long,
) : ViewModel() {

	/**
	 * Must be set before fetchPage, fetchMorePanels, fetchMorePanelItems or showLoadError run;
	 * reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var config: ContentPageConfig

	/**
	 * Holds the running page load so that the next fetchPage call cancels it before starting a new
	 * one.
	 */
	internal var fetchJob: Job? = null
	/**
	 * Every header update cancels this lookup, so a slow personalized-series response for an
	 * earlier panel cannot overwrite the header of the panel now in focus.
	 */
	internal var personalizedJob: Job? = null
	internal var continueWatchingJob: Job? = null

	/**
	 * The page as merged so far. It is null before the first load and after a reset fetch; while
	 * null, favorites are reloaded on fetch and fetchMorePanels does nothing.
	 */
	var currentPage: PageWithPanels? = null

	internal val itemCache = mutableMapOf<String, Job>()

	val pageState = MutableLiveState(ContentPageState.INITIAL)
	val pageStateLiveData = pageState.liveData

	internal val mutableHeaderState = MutableStateFlow<HeaderState>(HeaderState.Hidden)
	val headerState = mutableHeaderState as StateFlow<HeaderState>

	internal val mutableBackgroundState =
		MutableStateFlow<BackgroundState>(BackgroundState.ShowDefaultBackground)
	val backgroundState = mutableBackgroundState as StateFlow<BackgroundState>

	/**
	 * There is no replay, so an action emitted while nothing collects is lost. With a slow
	 * collector only the newest pending action is kept, so tryEmit never suspends.
	 */
	internal val mutableActions = MutableSharedFlow<ContentPageAction>(
		extraBufferCapacity = 1,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)
	val actions = mutableActions as SharedFlow<ContentPageAction>

	companion object {}

	sealed class ContentPageAction {
		data class OpenCDP(val programAssetId: String) : ContentPageAction()
		data class OpenChannelTableau(val channelId: String) : ContentPageAction()
		data class OpenContentPage(val pageId: String, val pageType: PageType) : ContentPageAction()
		data class OpenURL(val appUrl: String?, val webUrl: String?) : ContentPageAction()
		data class StartPlayback(val assetId: String, val panelId: String) : ContentPageAction()
		data class StartClipPlayback(
			val clip: Clip,
			val currentClipList: List<Clip>,
			val panelId: String,
		) : ContentPageAction()
	}

	sealed class BackgroundState {
		object ShowDefaultBackground : BackgroundState()
		data class ShowImageBackground(val image: ImageWithMeta) : BackgroundState()
		data class ShowTrailerBackground(val image: ImageWithMeta?, val trailer: String) :
			BackgroundState()
	}

	sealed class HeaderState {
		object Hidden : HeaderState()
		data class ShowSinglePanel(
			val singlePanel: SinglePanel,
			val isFavorite: Boolean?,
			val panelMetaData: PanelMetaData?,
		) : HeaderState()

		data class ShowThemePanel(
			val themePanel: ThemePanel,
			val panelMetaData: PanelMetaData?,
		) : HeaderState()

		data class ShowAsset(
			val assetHeaderContent: AssetHeaderContent,
			val ratio: MediaPanelCardDisplayRatio,
		) : HeaderState()
	}

	/**
	 * Returns the panel unchanged when it has no linkAsset or the API returns null; otherwise it
	 * returns a copy whose linkAsset is the fetched series. API exceptions propagate to the
	 * caller.
	 */
	private suspend fun fetchPersonalizedSeries(panel: SinglePanel): SinglePanel {
		return panel.linkAsset?.let { personalizedAsset ->
			val updated =
				personalizedMediaApi.fetchSeriesWithPersonalizedContent(personalizedAsset.id)
			updated?.let { panel.copy(linkAsset = it) } ?: panel
		} ?: panel
	}

	/**
	 * Stores the page as currentPage and rebuilds pageState from it, clearing loading and error.
	 * The toolbar fades only when the first panel is a SinglePanel. The load metadata records the
	 * profile key and clock time that the items belong to.
	 */
	private suspend fun updatePageState(page: PageWithPanels) {
		currentPage = page
		pageState.value = pageState.value.copy(
			title = page.title,
			toolbarType = if (page.content.panels.firstOrNull() is SinglePanel) {
				ToolbarViewModel.ToolbarType.FADING_GRADIENT
			} else {
				ToolbarViewModel.ToolbarType.OPAQUE
			},
			items = toPageItems(panels = page, pageName = config.pageTrackingName),
			isLoading = false,
			error = null,
			lastLoadedMetadata = ContentPageLastLoadedMetadata(
				combinedUserProfileId = userStore.user.profileKey,
				timestamp = provideCurrentMillis.invoke(),
			)
		)
	}

	/**
	 * Empties the item list but leaves currentPage and the title as they were, so a later
	 * fetchMorePanels still merges onto the last good page.
	 */
	private fun showLoadError(exception: RemoteApiException) {
		Timber.e(exception, "Failed to load category page with id: ${config.pageId}")
		pageState.value = pageState.value.copy(
			items = emptyList(),
			isLoading = false,
			error = exception,
		)
	}

	/**
	 * Only the first ContinueWatchingPanel is populated, from offset 0. On failure the original
	 * page is returned, so the rest of the page still shows.
	 */
	private suspend fun updatePageWithPopulatedContinueWatchingPanel(
		page: PageWithPanels,
	): PageWithPanels {
		val panel = page.content.panels.find {
			it is ContinueWatchingPanel
		} ?: return page

		return try {
			val paginatedPanel = panelApi.fetchPaginatedPanel(
				panelId = panel.id,
				offset = 0,
				limit = config.panelLimits.panelItemLimit,
			)
			page.replacePanel(paginatedPanel)
		} catch (e: RemoteApiException) {
			Timber.e(e, "Failed to fetch paginated panel")
			page
		}
	}

	/**
	 * With reset, the state drops to INITIAL with a loader and the header and background are
	 * cleared. Without reset, the existing items stay visible while loading. Either way the load
	 * restarts at panel offset 0, so any panels appended by fetchMorePanels are replaced by the
	 * first section.
	 */
	fun fetchPage(reset: Boolean) {
		fetchJob?.cancel()
		fetchJob = viewModelScope.launch {
			try {
				if (reset) {
					currentPage = null
					pageState.value = ContentPageState.INITIAL.copy(isLoading = true)
					// Reset header and background to default
					mutableHeaderState.value = HeaderState.Hidden
					mutableBackgroundState.value = BackgroundState.ShowDefaultBackground
				} else {
					pageState.value = pageState.value.copy(isLoading = true, error = null)
				}

				// currentPage is null only on the first load or after a reset, so favorites reload
				// only then.
				if (currentPage == null) {
					favoritesService.reload()
				}

				val panel = pageApi.fetchPageSection(
					pageId = config.pageId,
					panelOffset = 0,
					panelItemLimit = config.panelLimits.panelItemLimit,
				)
				// Populating continue watching before updatePageState means the first items
				// emitted already contain its entries.
				val paginatedPanel = updatePageWithPopulatedContinueWatchingPanel(page = panel)
				updatePageState(page = paginatedPanel)
			} catch (e: RemoteApiException) {
				showLoadError(exception = e)
			}
		}.also { job ->
			job.invokeOnCompletion(ViewModelResetHandler(this, 0))
		}
	}

	/**
	 * A SinglePanel drives both the header and the background. ThemePanel and the listed
	 * list-style panels reset the background. Any other panel type leaves the header, background
	 * and personalizedJob untouched.
	 */
	fun updateHeaderForPanel(panel: Panel, data: PanelMetaData?) {
		if (panel is SinglePanel) {
			updateBackground(panel.images.image16x9, panel.trailer)
			val asset = panel.linkAsset
			val isFavorite = panel.isFavorite
			// A plain Series triggers a personalized lookup. A SeriesWithPersonalizedContent, or
			// any other asset, is shown at once without a fetch.
			if (asset is Series && asset !is SeriesWithPersonalizedContent) {
				personalizedJob?.cancel()
				personalizedJob = viewModelScope.launch {
					try {
						val updatedPanel = fetchPersonalizedSeries(panel)
						// Update the page state with the new panel to persist the updated data
						currentPage?.let {
							updatePageState(it.replacePanel(updatedPanel))
						}
						mutableHeaderState.value =
							HeaderState.ShowSinglePanel(
								singlePanel = updatedPanel,
								isFavorite = isFavorite,
								panelMetaData = data,
							)
					} catch (e: RemoteApiException) {
						// On failure the header still appears, using the panel without
						// personalized data.
						Timber.e(e, "Failed to updated single panel with personalized series")
						mutableHeaderState.value =
							HeaderState.ShowSinglePanel(
								singlePanel = panel,
								isFavorite = isFavorite,
								panelMetaData = data,
							)
					}
				}.also { job ->
					job.invokeOnCompletion(ViewModelResetHandler(this, 2))
				}
			} else {
				personalizedJob?.cancel()
				mutableHeaderState.value =
					HeaderState.ShowSinglePanel(
						singlePanel = panel,
						isFavorite = isFavorite,
						panelMetaData = data,
					)
			}
		} else if (panel is ThemePanel) {
			personalizedJob?.cancel()
			mutableHeaderState.value = HeaderState.ShowThemePanel(
				themePanel = panel,
				panelMetaData = data,
			)
			// Reset background to default for theme panels
			mutableBackgroundState.value = BackgroundState.ShowDefaultBackground
		} else if (
			panel is EpisodesPanel ||
			panel is ChannelPanel ||
			panel is SportEventsPanel ||
			panel is LivePanel ||
			panel is PagesPanel
		) {
			personalizedJob?.cancel()
			mutableHeaderState.value = HeaderState.Hidden
			// Reset background to default for these panel types
			mutableBackgroundState.value = BackgroundState.ShowDefaultBackground
		}
	}

	/**
	 * The tryEmit result is not checked; delivery follows the buffer rules of mutableActions.
	 */
	fun openContentPage(pageId: String, pageType: PageType) {
		mutableActions.tryEmit(ContentPageAction.OpenContentPage(pageId, pageType))
	}

	fun startPlayback(assetId: String, panelId: String) {
		mutableActions.tryEmit(ContentPageAction.StartPlayback(assetId, panelId))
	}

	/**
	 * The row index in PanelMetaData is the panel's position in the page, not in the output list.
	 * For example, panels [Media, unknown, Clips] yield two items with rowIndex 0 and 2, because
	 * the unknown type maps to null and is dropped.
	 */
	private suspend fun toPageItems(panels: PageWithPanels, pageName: String): List<ContentPageItem> {
		val pageItems = panels.content.panels.mapIndexedNotNull { index, panel ->
			val metaData = PanelMetaData(
				pageName = pageName,
				panelId = panel.id,
				panelTitle = panel.title,
				panelRowIndex = index,
			)
			when (panel) {
				is MediaPanel -> ContentPageItem(ContentPageItem.ItemType.MEDIA_PANEL, panel, metaData)
				is ClipsPanel -> ContentPageItem(ContentPageItem.ItemType.CLIPS_PANEL, panel, metaData)
				is EpisodesPanel -> ContentPageItem(ContentPageItem.ItemType.EPISODES_PANEL, panel, metaData)
				is LivePanel -> ContentPageItem(ContentPageItem.ItemType.LIVE_PANEL, panel, metaData)
				is SportEventsPanel -> ContentPageItem(ContentPageItem.ItemType.SPORT_EVENTS_PANEL, panel, metaData)
				is PagesPanel -> ContentPageItem(
					ContentPageItem.ItemType.PAGES_PANEL,
					panel,
					metaData,
					pageId = currentPage?.id,
				)

				is SinglePanel -> {
					val favoriteAsset = panel.favoriteAsset
					if (favoriteAsset != null) {
						favoritesService.isFavorite(favoriteAsset)
					}

					// Only the page's first panel gets the top-asset variant, which matches the
					// fading-toolbar rule in updatePageState.
					if (index == 0) {
						ContentPageItem(ContentPageItem.ItemType.SINGLE_PANEL_TOP_ASSET, panel, metaData)
					} else {
						ContentPageItem(ContentPageItem.ItemType.SINGLE_PANEL_ASSET, panel, metaData)
					}
				}

				is ThemePanel -> ContentPageItem(ContentPageItem.ItemType.THEME_PANEL, panel, metaData)
				is ChannelPanel -> ContentPageItem(ContentPageItem.ItemType.CHANNEL_PANEL, panel, metaData)
				is ContinueWatchingPanel -> ContentPageItem(
					ContentPageItem.ItemType.CONTINUE_WATCHING_PANEL,
					panel,
					metaData
				)

				else -> null
			}
		}

		// The load-more cell is appended last when the page reports more panels. Its payload is a
		// fixed string and it carries no panel metadata.
		val loadMoreCell = if (panels.content.pagination.hasMore) {
			ContentPageItem(ContentPageItem.ItemType.LOAD_MORE_CELL, "Load more cell", null)
		} else {
			null
		}

		return if (loadMoreCell != null) pageItems + loadMoreCell else pageItems
	}

	/**
	 * A trailer takes priority over an image, and a trailer with a null image still gives a
	 * trailer background. With neither, the default background is used.
	 */
	internal fun updateBackground(image: ImageWithMeta?, trailer: String?) {
		mutableBackgroundState.value = when {
			trailer != null -> BackgroundState.ShowTrailerBackground(image = image, trailer = trailer)
			image != null -> BackgroundState.ShowImageBackground(image)
			else -> BackgroundState.ShowDefaultBackground
		}
	}

	/**
	 * Does nothing before a page has loaded. Otherwise it refetches the continue-watching items
	 * from offset 0 and rebuilds the state.
	 */
	private suspend fun fetchContinueWatching() {
		val page = currentPage ?: return
		val paginatedPanel = updatePageWithPopulatedContinueWatchingPanel(page = page)

		updatePageState(paginatedPanel)
	}

	/**
	 * panel must be a PaginatedPanel. The next batch starts at its nextOffset, is merged with the
	 * existing items, and replaces that panel in the supplied page. Failures are only logged, so
	 * pageState keeps its current items.
	 */
	internal suspend fun fetchMorePanelItems(
		panel: Panel,
		panelId: String,
		currentPageState: PageWithPanels,
	) {
		try {
			if (!(panel as PaginatedPanel).content.pagination.hasMore) return

			val newPanel = panelApi.fetchPaginatedPanel(
				panelId = panelId,
				offset = panel.content.pagination.nextOffset,
				limit = config.panelLimits.panelItemLimit,
			)
			val combinedPanel = (newPanel as PaginatedPanel).mergeWith(panel)
			val combinedPage = currentPageState.replacePanel(combinedPanel)

			updatePageState(combinedPage)
		} catch (e: RemoteApiException) {
			Timber.e(e, "Failed to fetch more items for panel $panelId")
		}
	}

	/**
	 * Needs a loaded page with more panels. The next section starts at the page's nextOffset and
	 * uses the same item limit, and a failure empties the items through showLoadError.
	 */
	internal suspend fun fetchMorePanels() {
		try {
			val currentPage = currentPage
			if (currentPage == null) {
				Timber.w("Could not fetch more panels for undefined page")
				return
			}

			if (!currentPage.content.pagination.hasMore) return

			val newPanels = pageApi.fetchPageSection(
				pageId = config.pageId,
				panelOffset = currentPage.content.pagination.nextOffset,
				panelItemLimit = config.panelLimits.panelItemLimit,
			)

			// currentPage is read again after the suspending fetch, so a page replaced during the
			// request becomes the merge base; the earlier snapshot is used only if the field is
			// now null.
			val panels = updatePageWithPopulatedContinueWatchingPanel(page = newPanels)
				.mergePage(page = this.currentPage ?: currentPage)

			updatePageState(panels)
		} catch (e: RemoteApiException) {
			showLoadError(exception = e)
		}
	}
}
