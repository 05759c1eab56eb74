/*
 * Renders a TV fallback screen with Compose: a background image, a vertical list of horizontally
 * scrolling card rows built from a FallbackPage, a logo and text header above the first row, and
 * an optional notice bar. Creation launches a view-model refresh, each resume launches a
 * fallback-message check, and the observed pages feed the UI. A single FocusRequester created in
 * FallbackPage is passed into the header, where it is attached either to a visible button or to a
 * zero-height button. Focus is requested 300 ms after the page enters composition, so D-pad
 * navigation starts at the header. Card clicks travel up through onItemClick to the caller.
 */
package se.tv4.tv4play.ui.tv.fallback

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Card
import androidx.tv.material3.CardContainer
import androidx.tv.material3.ExperimentalTvMaterial3Api
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.time.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.fallback.FallbackPage
import se.tv4.tv4play.domain.model.content.fallback.FallbackPageRowItem
import se.tv4.tv4play.domain.model.content.fallback.toCarouselRows

class TvFallbackActivity : FragmentActivity() {
    /**
     * Koin delegate resolved lazily on first access, which happens in setupObservers during
     * onCreate.
     */
    private val viewModel: FallbackViewModel by viewModel()

    /**
     * Builds the whole page from one FallbackPage. With showHeader true it shows the header with a
     * visible button plus the notice bar; with it false it shows the header with an invisible
     * focus holder and no bar. With no carousel rows the header is never composed, since it is
     * emitted only inside the first row's item.
     */
    @Suppress("LongMethod")
    @Composable
    fun FallbackPage(
        page: FallbackPage,
        showHeader: Boolean,
        modifier: Modifier = Modifier.fillMaxWidth(),
        onItemClick: (item: FallbackPageRowItem) -> Unit,
    ) {
        // Remembered: the delayed requestFocus below asks the requester of the first composition,
        // which a later state's button (the all-clear's Refresh) must hold too.
        val topRowFocusRequester = remember { FocusRequester() }
        // Passed down to the header so its button can scroll this column back to the top.
        val lazyListState = rememberTvLazyListState()
        // Scope tied to this composition; the header's focus handler launches its scroll-to-top
        // coroutine here, and that coroutine is cancelled when the page leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // ContentScale.Inside only scales the drawable down to fit, never up, so a small image
        // keeps its own size.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.img_fallback_background),
            contentDescription = null,
            contentScale = ContentScale.Inside,
        )
        TvLazyColumn(
            modifier = modifier.fillMaxSize(),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // The rows are built with the activity as context, and each row becomes one lazy item.
            val rows = page.toCarouselRows(this@TvFallbackActivity)
            itemsIndexed(rows) { index, item ->
                val headerTitle = page.title ?: ""
                val headerText = page.description ?: ""
                // Only the first item carries the header, so the header scrolls away together with
                // the first row rather than staying pinned.
                if (index == 0) {
                    FallbackPageHeaderRow(
                        title = headerTitle,
                        description = headerText,
                        showButton = showHeader,
                        focusRequester = topRowFocusRequester,
                        listState = lazyListState,
                        coroutineScope = coroutineScope,
                    )
                }

                PageRow(
                    row = item.items,
                    title = item.title,
                    modifier = Modifier.padding(bottom = if (index == rows.size - 1) 40.dp else 0.dp),
                    onItemClick = onItemClick,
                )
            }
        }
        // Emitted after the list: a full-width, 50 dp tall bar holding the tinted notice icon and
        // the header text, inset 40 dp from the start.
        if (showHeader) {
            Box(
                modifier =
                    Modifier
                        .height(50.dp)
                        .fillMaxWidth()
                        .background(color = Color(getColor(R.color.tv_fallback_top_bar)), shape = RectangleShape),
            ) {
                Row(
                    modifier = Modifier.padding(start = 40.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_fallback_notice),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Color.DarkGray),
                    )
                    Text(
                        text = getString(R.string.fallback_page_header_text),
                        modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // Keyed on Unit, this runs once per composition entry, not on every recomposition nor on a
        // later setContent call, so the initial focus is requested a single time for the screen.
        LaunchedEffect(Unit) {
            // The header sits inside a lazy item, which is composed during the column's measure
            // pass rather than with this body. For that reason the request waits 300 ms instead of
            // running at once.
            delay(Duration.ofMillis(300L))
            topRowFocusRequester.requestFocus()
        }
    }

    /**
     * Lays out the logo, title and description centred in a column, plus the element that holds
     * the initial focus. When showButton is true that element is the Refresh-labelled button;
     * otherwise it is a zero-height button. listState and coroutineScope are used only by the
     * visible button, to scroll the list back to its first item.
     */
    @Suppress("LongMethod")
    @Composable
    fun FallbackPageHeaderRow(
        title: String,
        description: String,
        modifier: Modifier = Modifier.fillMaxWidth(),
        showButton: Boolean,
        focusRequester: FocusRequester,
        listState: TvLazyListState,
        coroutineScope: CoroutineScope,
    ) {
        Column(
            modifier = modifier,
        ) {
            // Logo top gap: 60 dp when the notice bar and button are shown, 20 dp otherwise.
            val logoTopPadding = if (showButton) 60.dp else 20.dp
            // Remembered state read below in the button colors, so a focus change writes it and
            // recomposes the button with the new container color.
            val buttonColor = remember { mutableStateOf(Color.Gray) }

            // Reuses the caller's modifier, which defaults to fillMaxWidth, and then forces zero
            // height. It has no content and no action, so it exists only to take focus.
            if (!showButton) {
                // Invisible button that only holds the initial focus.
                Button(
                    modifier =
                        modifier
                            .height(0.dp)
                            .focusRequester(focusRequester),
                    onClick = {},
                ) {
                }
            }

            Image(
                painter = painterResource(R.drawable.ic_fallback_logo),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(start = 0.dp, top = logoTopPadding, end = 0.dp, bottom = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .size(100.dp),
            )

            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )

            Text(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 30.dp),
                text = description,
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )

            if (showButton) {
                // Clicking closes this activity through finish().
                Button(
                    onClick = {
                        finish()
                    },
                    modifier =
                        Modifier
                            .focusRequester(focusRequester)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 30.dp)
                            .onFocusChanged { focusState ->
                                buttonColor.value = if (focusState.isFocused) Color.DarkGray else Color.Gray
                                // When focused the container turns DarkGray; otherwise it is Gray.
                                if (focusState.isFocused) {
                                    // Scroll back to the top when the button gains focus.
                                    coroutineScope.launch {
                                        // Halts any scroll or fling still running so the animated
                                        // scroll below does not compete with it. After a 300 ms
                                        // wait the list animates to item 0, the item that holds
                                        // this header.
                                        listState.stopScroll()
                                        delay(Duration.ofMillis(300L))
                                        listState.animateScrollToItem(0)
                                    }
                                }
                            }
                            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                            .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = buttonColor.value),
                ) {
                    Row {
                        // size comes before padding, so the 8 dp end gap is taken out of the 20 dp
                        // box. The icon therefore draws within a 12 by 20 dp area, leaving space
                        // before the label.
                        Image(
                            painter = painterResource(R.drawable.ic_refresh),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(20.dp)
                                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                        )
                        Text(
                            text = getString(R.string.fallback_page_refresh_button_text),
                            modifier = Modifier.wrapContentWidth(),
                            color = Color.White,
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a row title followed by a horizontally scrolling row of cards, one card per item. The
     * title's start padding and the row's horizontal content padding are both headerStartPadding,
     * so the first card lines up under the title while later cards can still scroll into that
     * inset. The modifier is applied only to the card row.
     */
    @OptIn(ExperimentalTvMaterial3Api::class)
    @Composable
    fun PageRow(
        row: List<FallbackPageRowItem>,
        title: String,
        modifier: Modifier = Modifier,
        onItemClick: (item: FallbackPageRowItem) -> Unit,
    ) {
        Text(
            modifier = Modifier.padding(top = 0.dp, start = headerStartPadding, end = 0.dp, bottom = 8.dp),
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
        TvLazyRow(
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = headerStartPadding, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // The interaction source CardContainer supplies is passed to the Card, so the
            // container and the card share one interaction state.
            items(row) { item ->
                CardContainer(
                    imageCard = { interactionSource ->
                        Card(
                            modifier =
                                Modifier
                                    .background(
                                        color = Color(getColor(R.color.toolbar_opaque)),
                                        shape = RectangleShape,
                                    ),
                            onClick = { onItemClick(item) },
                            interactionSource = interactionSource,
                        ) {
                            // 200 by 113 dp is about 16:9, since 200 × 9 / 16 = 112.5; item.image
                            // is a drawable resource id.
                            Image(
                                modifier =
                                    Modifier
                                        .width(200.dp)
                                        .height(113.dp),
                                painter = painterResource(item.image),
                                contentDescription = null,
                            )
                        }
                    },
                    title = {
                        Column(
                            modifier = Modifier.width(200.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The description moves up when there is no title above it.
                            var descriptionTopPadding = 8.dp
                            val itemTitle = item.title
                            // A null or empty title emits no text and leaves descriptionTopPadding
                            // at 8 dp, so the first line of text sits 8 dp below the card either
                            // way.
                            if (!itemTitle.isNullOrEmpty()) {
                                Text(
                                    text = itemTitle,
                                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                                    color = Color.White,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                                descriptionTopPadding = 0.dp
                            }
                            // A null description becomes an empty Text, which still takes up one
                            // line of height.
                            Text(
                                text = item.description ?: "",
                                modifier =
                                    Modifier.padding(
                                        start = 0.dp,
                                        top = descriptionTopPadding,
                                        end = 0.dp,
                                        bottom = 0.dp,
                                    ),
                                color = Color.White,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupObservers()
        // refresh runs once per activity creation, inside lifecycleScope, which cancels it when
        // the activity is destroyed. The launched coroutine's own scope is what gets passed in.
        lifecycleScope.launch { viewModel.refresh(this) }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one right after onCreate, so the fallback
        // message is checked again each time the screen returns to the foreground.
        lifecycleScope.launch { viewModel.checkForFallbackMessage(this) }
    }

    private fun setupObservers() {
        // The whole UI is rebuilt through setContent on every emitted state with something to
        // show; clicks on a row item open the fallback player.
        viewModel.pages.observe(this, FallbackActivityListener(this, 0)::invoke)
    }

    companion object {
        /**
         * Start inset shared by each row title and by the horizontal content padding of each card
         * row, so their left edges line up at 140 dp.
         */
        val headerStartPadding = 140.dp
    }
}
