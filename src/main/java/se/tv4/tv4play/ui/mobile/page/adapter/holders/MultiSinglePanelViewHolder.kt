/*
 * Renders a multi-panel row of a RecyclerView page as a horizontal carousel of single-panel cards,
 * with timed auto-advance, a dot indicator and impression tracking. The holder's bind stores the
 * panel and its metadata, drops any cached impressions and sets Compose content that renders
 * MultiSinglePanelView with the new arguments. MultiSinglePanelView owns one pager state, which
 * drives the auto-scroll loop, the per-page impression effect and the indicator. Each page builds
 * its click lambdas and passes them down through SinglePanelCard, SinglePanelText and
 * SinglePanelActions to PanelButton. The holder's getImpressions answers for the bound panel as a
 * whole, while page-by-page impressions are sent from inside the composition as the visible page
 * changes.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.misc.Duration
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanelImages
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.common.widgets.labels.TV4Label
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.theme.NordicTheme
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage
import se.tv4.tv4play.ui.common.widgets.labels.fromClip
import se.tv4.tv4play.ui.common.widgets.labels.fromEpisode
import se.tv4.tv4play.ui.common.widgets.labels.fromMovie
import se.tv4.tv4play.ui.common.widgets.labels.fromSeries
import se.tv4.tv4play.ui.common.widgets.labels.fromSportEvent
import se.tv4.tv4play.ui.mobile.page.getAssetImpressionEvent
import se.tv4.tv4play.ui.mobile.page.getPanelAssetMetaData
import se.tv4.tv4play.ui.mobile.page.selectPanelImage
import se.tv4.tv4play.ui.mobile.util.isLandscape
import timber.log.Timber

/**
 * Callback for a page's details button; it receives the panel metadata, which may be null, the
 * page's panel and that page's playable id.
 */
typealias OnPlayableAssetClick = (data: PanelMetaData?, panel: SinglePanel, playableId: String) -> Unit
typealias OnProgramAssetClick = (panel: SinglePanel) -> Unit
/**
 * The handler gets the tracking manager along with the optional click event, so it decides itself
 * whether and how the click is tracked.
 */
typealias OnPageAssetClick = (panel: SinglePanel, clickEvent: ClickEvent?, trackingManager: TrackingManager) -> Unit
/**
 * Receives the favorite asset together with the page's current isFavorite flag, so the handler can
 * tell an add from a removal.
 */
typealias OnToggleMyList = (asset: FavoriteAsset, isFavorite: Boolean) -> Unit

/**
 * RecyclerView holder that hosts the carousel in a ComposeView and acts as the ImpressionProvider
 * for the bound panel.
 */
internal class MultiSinglePanelViewHolder(
    private val composeView: ComposeView,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onPlayableAssetClick: OnPlayableAssetClick,
    private val onProgramAssetClick: OnProgramAssetClick,
    private val onPageAssetClick: OnPageAssetClick,
    private val onToggleMyListClick: OnToggleMyList,
) : RecyclerView.ViewHolder(composeView), ImpressionProvider {

    /**
     * These hold the last bound panel and metadata; getImpressions reads them, so bind must set
     * them before impressions are asked for.
     */
    private var panel: MultiSinglePanel? = null
    private var panelMetaData: PanelMetaData? = null

    // Built on first request and reused afterwards
    private var cachedImpressions: List<ImpressionEvent>? = null

    /**
     * The first call caches the list, and bind clears it, so a recycled holder reports the
     * impressions of its current panel. The list is cached even when panelMetaData is null,
     * which gives an empty list.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return cachedImpressions ?: listOfNotNull(panelMetaData?.toImpressionEvent(), panelMetaData?.let { panelMetaData ->
            getAssetImpressionEvent(panel, panelMetaData)
        }).also {
            cachedImpressions = it
        }
    }

    fun bind(panel: MultiSinglePanel, panelMetaData: PanelMetaData?, expanded: Boolean) {
        this.panel = panel
        this.panelMetaData = panelMetaData
        // Cleared here so the next getImpressions call builds events for this panel instead of
        // returning the previous bind's list.
        this.cachedImpressions = null
        composeView.setContent {
            NordicTheme {
                MultiSinglePanelView(
                    panel,
                    trackingManager,
                    impressionCache,
                    panelMetaData,
                    onPlayableAssetClick,
                    onProgramAssetClick,
                    onPageAssetClick,
                    onToggleMyListClick,
                    expanded,
                )
            }
        }
    }

    companion object
}


private val previewPanel = SinglePanel(
    "id",
    "Married at First Sight UK",
    SinglePanelImages(
        ImageWithMeta(
            "https://images.example/424b9d26-de2e-4f92-b41b-ee14b5a2349e/crop16x9.jpg",
            null,
            "#44275e",
        ),
        ImageWithMeta(
            "https://images.example/3e05a2ff-8fb5-4a91-912f-5ee2070087c2/crop2x3.png",
            null,
            "#644a9c",
        ),
        ImageImpl(
            "https://static-assets.example/branding/britbox.png",
        ),
    ),
    "Säsongsstart! En ny grupp med modiga singlar sätter sin tilltro till Paul C. Brunsons, Mel Schillings och Charlene Douglas i jakten på livslång kärlek.",
    "Säsongsstart! En ny grupp modiga singlar i jakten på kärlek",
    Episode(
        "id",
        "avsnitt-1",
        "Avsnitt 1",
        "Married at First Sight UK - Avsnitt 1, Säsong 7",
        Synopsis(
            "",
            "Säsongsstart. En ny grupp med modiga singlar sätter sin tilltro till Paul C. Brunsons, Mel Schillings och Charlene Douglas i jakten på livslång kärlek. En brud börjar dock tvivla på vad hon gett sig in i när hon når slutet av altargången.",
            null,
            null,
            null,
        ),
        "seasonId",
        "Säsong 7",
        "seriesId",
        "Married at First Sight UK",
        listOf("Reality"),
        null,
        ImageImpl(
            "https://images.example/26681022-192e-49f8-a63b-aaa8b6ecad26/originalsize.png",
        ),
        ImageImpl(
            "https://images.example/424b9d26-de2e-4f92-b41b-ee14b5a2349e/crop16x9.jpg",
        ),
        2,
        1,
        null,
        null,
        null,
        ImageWithMeta(
            "https://images.example/ef113bf9-b3f6-46b4-97c4-419ecca13523/crop16x9.jpg",
            null,
            "#130c0a",
        ),
        null,
        null,
        false,
        false,
        true,
        Duration(100, ""),
        null,
        false,
        null,
        false,
    ),
    "Titta nu",
    "https://video.example/trailers/743124e9-a5c3-412c-86a6-50f47c65b358.mp4",
    null,
    false,
    true,
)

/**
 * Draws one dot per page. Only the current and settled pages are sized and faded by how far the
 * scroll has moved, so during a swipe the dot being left shrinks while the one being reached
 * grows. Dots keep a fixed width of dotSize and change only their height, and every size value is
 * read as dp.
 */
@Composable
private fun PagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int,
    settledPage: Int,
    pageOffset: Float,
    color: Color = colorResource(R.color.panelText),
    inactiveAlpha: Float = 0.4f,
    activeAlpha: Float = 1f,
    dotSize: Float = 6f,
    selectedDotSize: Float = 12f,
    cornerRadius: Float = 6f,
    dotPadding: Float = 5f,
) {
    // Row height is the padding on both sides plus the selected size, 5 * 2 + 12 = 22 dp with the
    // defaults, so the tallest dot fits without changing the row's height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height((dotPadding * 2 + selectedDotSize).dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pageCount) {
            val (size, dotColor) = if (currentPage == it || settledPage == it) {
                // Distance of this dot from the scroll position, in pages. Example: current page 2
                // with offset 0.3 gives dot 2 a distance of 0.3; if the settled page is 1 with
                // offset -0.4, dot 1 gets abs(2 - 1 - 0.4) = 0.6.
                val fraction = abs(currentPage - it + pageOffset)
                // Focus is 1 when the pager sits exactly on this page and falls to 0 one page
                // away; clamping keeps larger distances from giving a negative focus.
                val focus = (1 - fraction.coerceIn(0f, 1f))
                // Interpolates between the two sizes: a focus of 0.7 gives (12 - 6) * 0.7 + 6 =
                // 10.2 dp, and a focus of 0.4 gives 8.4 dp.
                val size = ((selectedDotSize - dotSize) * focus + dotSize).dp
                // Alpha follows focus but never drops below inactiveAlpha, so a focus of 0.7 gives
                // 0.7 and a focus of 0.2 gives 0.4.
                val alpha = focus.coerceIn(inactiveAlpha, activeAlpha)
                size to color.copy(alpha = alpha)
            } else {
                // Every other page shows a small, faded dot.
                dotSize.dp to color.copy(alpha = inactiveAlpha)
            }

            // Dot
            Box(
                modifier = Modifier
                    .padding(horizontal = dotPadding.dp, vertical = dotPadding.dp)
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .background(dotColor)
                    .width(dotSize.dp)
                    .height(size),
            )
        }
    }
}

/**
 * Builds the carousel for one multi-panel. showDetailsButton is the holder's expanded flag, and
 * here it controls only whether the my-list action is offered.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MultiSinglePanelView(
    panel: MultiSinglePanel,
    trackingManager: TrackingManager,
    impressionCache: ImpressionCache,
    data: PanelMetaData?,
    onPlayableAssetClick: OnPlayableAssetClick,
    onProgramAssetClick: OnProgramAssetClick,
    onPageAssetClick: OnPageAssetClick,
    onToggleMyListClick: OnToggleMyList,
    showDetailsButton: Boolean,
) {
    // The page count is read through a lambda, so the pager follows the size of panel.items.
    val pagerState = rememberPagerState(
        pageCount = { panel.items.size },
    )
    // True while the user drags. It is used as an effect key, so auto-scroll stops as soon as a
    // drag starts and starts over when the drag ends.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Collected as state so that any change of lifecycle state restarts the effect below;
    // auto-scroll runs only while the lifecycle is RESUMED.
    val lifecycleState by lifecycle.currentStateFlow.collectAsState()

    // Whenever either key changes, the running loop is cancelled, including a pending delay, and a
    // new one starts, so the 6-second wait counts again from that change.
    LaunchedEffect(isDragged, lifecycleState) {
        while (!isDragged && (lifecycleState == Lifecycle.State.RESUMED)) {
            delay(6.seconds)
            // Advances one page, or wraps to page 0 from the last page. With three items on page 2
            // nothing lies ahead, so the target is 0; with a single item the target is always 0
            // and the pager stays put.
            val targetPage = if (pagerState.canScrollForward) {
                pagerState.currentPage + 1
            } else {
                0
            }
            // Forward steps animate over 1200 ms, while the jump back to the start takes 500 ms.
            val scrollDuration = if (pagerState.canScrollForward) {
                1200
            } else {
                500
            }

            pagerState.animateScrollToPage(
                targetPage,
                animationSpec = tween(durationMillis = scrollDuration),
            )
        }
    }

    // Re-evaluated only when the pager's current page changes. The lookup indexes panel.items, so
    // the list must hold at least one item.
    val currentPanel by remember(pagerState) { derivedStateOf { panel.items[pagerState.currentPage] } }
    // Runs again for each new current page item, so each page sends its impression when it becomes
    // current.
    LaunchedEffect(currentPanel) {
        // Without panel metadata no page impressions are sent.
        data ?: return@LaunchedEffect
        // When a page has no asset metadata nothing is tracked; otherwise the single event goes
        // through impressionCache.filterUnseen before it reaches trackImpressions.
        currentPanel
            .getPanelAssetMetaData(data)
            ?.toImpressionEvent()
            ?.let { event -> trackingManager.trackImpressions(impressionCache.filterUnseen(listOf(event))) }
    }

    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // beyondViewportPageCount = 2 keeps two extra pages composed on each side, so neighbouring
        // cards are ready before the user or the auto-scroll reaches them.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 2,
        ) { page ->
            val thisPanel = panel.items[page]
            // createClickListener may return null; in that case the page has no play action, and
            // tapping its image does nothing.
            val onClick = createClickListener(
                thisPanel,
                data,
                trackingManager,
                onProgramAssetClick,
                onPageAssetClick,
            )
            // Wraps the listener in a plain lambda that calls onClick with no View.
            val playAction = onClick?.let { listener -> { listener.onClick(null) } }
            // The details action exists only for pages with a playableId; it sends the metadata,
            // the page's panel and that id to onPlayableAssetClick.
            val endScreenAction = thisPanel.playableId?.let { playableId ->
                {
                    onPlayableAssetClick(
                        data,
                        thisPanel,
                        playableId,
                    )
                }
            }
            // Offered only when showDetailsButton is set and the page has a favorite asset; the
            // handler receives that asset and the page's isFavorite flag.
            val toggleList = if (showDetailsButton && thisPanel.favoriteAsset != null) {
                {
                    onToggleMyListClick(thisPanel.favoriteAsset, thisPanel.isFavorite)
                }
            } else {
                null
            }

            SinglePanelCard(
                modifier = Modifier.padding(bottom = 4.dp),
                panel = thisPanel,
                playAction = playAction,
                detailsAction = endScreenAction,
                toggleListAction = toggleList,
            )
        }
        // A carousel with a single item gets no indicator.
        if (panel.items.size > 1) {
            // The settled page and the offset fraction let the indicator animate both the page
            // being left and the page being reached.
            PagerIndicator(
                pageCount = panel.items.size,
                currentPage = pagerState.currentPage,
                settledPage = pagerState.settledPage,
                pageOffset = pagerState.currentPageOffsetFraction,
            )
        }
    }
}

/**
 * Material button with an optional icon and an optional single line of text, which is ellipsized
 * when it is too long; the background colour comes from a colour resource id.
 */
@Composable
private fun PanelButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    icon: Int? = null,
    backgroundColor: Int,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(backgroundColor),
        ),
        contentPadding = contentPadding,
    ) {
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = modifier,
            )
        }
        text?.let {
            // The 6 dp gap appears only when both an icon and a text are present.
            if (icon != null) {
                Spacer(Modifier.width(6.dp))
            }
            Text(
                text = it,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Lays out up to three buttons in one centred row, in this order: details, play and my list, each
 * only when its action is given.
 */
@Composable
private fun SinglePanelActions(
    modifier: Modifier,
    panel: SinglePanel,
    playAction: (() -> Unit)?,
    detailsAction: (() -> Unit)?,
    toggleListAction: (() -> Unit)?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The details button also needs the panel to have a playable id or to be a series, and it
        // is disabled unless the panel has a playable id. Its label is the panel's linkText,
        // falling back to the more-info string.
        if (detailsAction != null && (panel.hasPlayableId || panel.isSeries)) {
            PanelButton(
                text = panel.linkText ?: stringResource(R.string.panel_more_info),
                onClick = detailsAction,
                enabled = panel.hasPlayableId,
                icon = R.drawable.ic_info_filled,
                backgroundColor = R.color.panelSecondary,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
            )
        }
        // Each of the later buttons is preceded by a 14 dp gap.
        if (playAction != null) {
            Spacer(Modifier.width(14.dp))
            PanelButton(
                onClick = playAction,
                text = stringResource(R.string.play),
                icon = R.drawable.ic_play_small,
                backgroundColor = R.color.panelPrimary,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
            )
        }
        if (toggleListAction != null) {
            Spacer(Modifier.width(14.dp))
            PanelButton(
                onClick = toggleListAction,
                text = stringResource(R.string.menu_my_list),
                icon = if (panel.isFavorite) {
                    // The icon shows whether the panel is already in the list.
                    R.drawable.ic_add_added
                } else {
                    R.drawable.ic_add_add
                },
                backgroundColor = R.color.panelPrimary,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
            )
        }
    }
}

/**
 * Stacks the label overlay, an optional brand logo, the title, the pitch and the action row, all
 * centred horizontally.
 */
@Composable
private fun SinglePanelText(
    modifier: Modifier,
    panel: SinglePanel,
    playAction: (() -> Unit)?,
    detailsAction: (() -> Unit)?,
    toggleListAction: (() -> Unit)?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val asset = panel.linkAsset
        AssetLabelOverlay(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            asset = asset,
        )

        // The logo and the spacer above it appear only when the brand logo has a URL.
        panel.images.brandLogo?.url?.let { url ->
            Timber.d("BrandLogo: $url")
            Spacer(modifier = Modifier.height(12.dp))
            ProxyImage(
                source = url,
                contentDescription = "",
                modifier = Modifier
                    .height(24.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }

        Spacer(Modifier.height(14.dp))

        Text(
            text = panel.title,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp, end = 8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )

        Spacer(Modifier.height(6.dp))

        // Uses shortPitch unless it is null or blank, then pitch, then an empty text; for example,
        // a shortPitch of only spaces falls back to pitch.
        Text(
            text = panel.shortPitch?.takeIf { it.isNotBlank() } ?: panel.pitch ?: "",
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.panelTextSecondary),
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(Modifier.height(20.dp))

        SinglePanelActions(
            modifier = Modifier.fillMaxWidth(),
            panel = panel,
            playAction = playAction,
            detailsAction = detailsAction,
            toggleListAction = toggleListAction,
        )
    }
}

/**
 * Draws the panel image, then a gradient over it, then the text block aligned to the bottom of the
 * card.
 */
@Composable
private fun SinglePanelCard(
    modifier: Modifier,
    panel: SinglePanel,
    playAction: (() -> Unit)?,
    detailsAction: (() -> Unit)?,
    toggleListAction: (() -> Unit)?,
) {
    val context = LocalContext.current
    // Landscape screens and tablets use a 16:9 ratio and phones in portrait use 2:3;
    // selectPanelImage below is given the same context.
    val aspectRatio = if (context.isLandscape() || context.isTablet()) {
        16f / 9
    } else {
        2f / 3
    }
    Box(
        modifier = modifier
            .fillMaxSize(),
    ) {
        val imageData = panel.selectPanelImage(context)
        // Tapping the image runs the play action when there is one.
        ProxyImage(
            source = imageData?.url,
            contentDescription = panel.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clickable {
                    playAction?.invoke()
                },
        )
        // Covers the whole card. The gradient keeps panelBackground over the top 40 percent and
        // blends into defaultBackground toward the bottom, under the text that is drawn next.
        Box(
            modifier = Modifier
                .matchParentSize()
                .align(Alignment.BottomStart)
                .background(
                    brush = Brush.verticalGradient(
                        0.4f to colorResource(id = R.color.panelBackground),
                        1f to colorResource(id = R.color.defaultBackground),
                    ),
                ),
        )

        SinglePanelText(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomStart),
            panel = panel,
            playAction = playAction,
            detailsAction = detailsAction,
            toggleListAction = toggleListAction,
        )
    }
}

/**
 * Picks the label parameters by asset type; every type except Series also receives a lambda that
 * returns DateTimeUtils.gmtCalendar. Any other type, or a null asset, gives null parameters, and
 * an AndroidView then hosts the label.
 */
@Composable
private fun AssetLabelOverlay(
    modifier: Modifier,
    asset: Asset?,
) {
    val params = when (asset) {
        is Clip -> fromClip(asset) { DateTimeUtils.gmtCalendar }
        is Episode -> fromEpisode(asset) { DateTimeUtils.gmtCalendar }
        is Movie -> fromMovie(asset) { DateTimeUtils.gmtCalendar }
        is Series -> fromSeries(asset)
        is SportEvent -> fromSportEvent(asset) { DateTimeUtils.gmtCalendar }
        else -> null
    }

    // The label view is created once and updated when the asset changes.
    AndroidView(
        factory = { context -> LabelViewFactory(params, 0)(context) as TV4Label },
        update = { view -> LabelViewFactory(params, 1)(view) },
        modifier = modifier,
    )
}
