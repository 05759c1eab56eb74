/*
 * Renders a swipeable end-screen carousel of recommended programs for mobile layouts.
 * MobileEndScreenRecommendedTitles applies NordicTheme and builds a pager whose page count follows
 * the recommendedPrograms list. Each page is composed as a cropped background image, a dark
 * gradient, a close header and a bottom-anchored column. That column holds RecommendedProgramItem,
 * which shows a logo or title, metadata and three buttons wired to the caller's callbacks,
 * followed by PagerIndicator, which reads the same pager state to draw one dot per page. Width and
 * alignment of the column's contents come from the target platform and the current orientation.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenButton
import se.tv4.tv4play.ui.common.player.endscreen.MobileEndScreenRecommendationHeader
import se.tv4.tv4play.ui.common.player.endscreen.RecommendationMetadata
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.theme.NordicTheme
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage

/**
 * Draws one dot per pager page, reading currentPage so the dots recompose as the pager settles.
 * The current page gets an 8dp nordic_white dot and every other page a 4dp nordic_storm dot. For
 * example, with 3 pages and currentPage 1 the row shows small, big, small.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier,
    pagerState: PagerState,
) {
    Row(
        modifier
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(pagerState.pageCount) { iteration ->
            val color =
                if (pagerState.currentPage == iteration) colorResource(id = R.color.nordic_white) else colorResource(
                    id = R.color.nordic_storm
                )
            // Padding comes before the clip, so it sits outside the dot: each dot takes 16dp more
            // than its drawn size, which is 24dp for the current dot and 20dp for the others.
            // Clipping before background turns the rectangular fill into a circle.
            Box(
                modifier =
                Modifier
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(color, RectangleShape)
                    .size(if (pagerState.currentPage == iteration) 8.dp else 4.dp)
            )
        }
    }
}


/**
 * Shows one asset's logo or title, its metadata and three buttons. Every button passes
 * asset.assetId to its callback, and the trailer button also passes trailerUrl.
 */
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun RecommendedProgramItem(
    modifier: Modifier,
    asset: RecommendedProgramAsset,
    onPlayNow: (String) -> Unit,
    onPlayAssetTrailer: (String, String?) -> Unit,
    onGoToCdp: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps the three FocusRequesters the same across recompositions. The
        // FocusItemList is rebuilt on each composition from those same requesters and handed to
        // every button.
        val (playNow, trailer, goToCdp) = remember { FocusRequester.createRefs() }
        val focusItemList = FocusItemList(playNow, trailer, goToCdp)

        // The logo is used only when its URL is not blank, and it is centred at 80% of the column
        // width. Otherwise the title is shown as centred bold 32sp text.
        if (asset.logoImageUrl.isNotBlank()) {
            ProxyImage(
                source = asset.logoImageUrl,
                modifier = Modifier
                    .fillMaxWidth(0.8F)
                    .align(Alignment.CenterHorizontally),
                contentDescription = ""
            )
        } else {
            Text(
                text = asset.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = colorResource(id = R.color.nordic_white),
                    fontWeight = FontWeight.Bold,
                    fontSize = 32.sp
                ),
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        RecommendationMetadata(
            modifier = Modifier.fillMaxWidth(),
            recommendedProgram = asset
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The full-width watch-now button calls onPlayNow. In MobileEndScreenRecommendedTitles
        // that parameter receives onPlayAsset, not the caller's onPlayNow.
        EndScreenButton(
            labelRes = R.string.player_end_screen_watch_now_button,
            onClick = { onPlayNow(asset.assetId) },
            focusRequester = playNow,
            focusItemList,
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_play
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The trailer button is disabled when trailerUrl is null or blank. The callback still
            // takes a nullable String because it forwards the field as it is.
            EndScreenButton(
                labelRes = R.string.player_end_screen_trailer_button,
                onClick = { onPlayAssetTrailer(asset.assetId, asset.trailerUrl) },
                focusRequester = trailer,
                focusItemList,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F, true),
                iconRes = R.drawable.ic_movie_creation,
                enabled = !asset.trailerUrl.isNullOrBlank()
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Both buttons in this row use weight(1F, true), so they split the width left after
            // the 8dp spacer equally.
            EndScreenButton(
                labelRes = R.string.player_end_screen_go_to_cdp_button,
                onClick = { onGoToCdp(asset.assetId) },
                focusRequester = goToCdp,
                focusItemList,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F, true),
            )
        }
    }
}

/**
 * Builds the pager of recommended programs and lays out each page. Close, play, trailer and
 * detail-page actions are all delegated to the caller's lambdas.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun MobileEndScreenRecommendedTitles(
    targetPlatform: TargetPlatform,
    recommendedPrograms: List<RecommendedProgramAsset>,
    onClose: () -> Unit,
    onPlayAsset: (assetId: String) -> Unit,
    onPlayAssetTrailer: (assetId: String, trailerUrl: String?) -> Unit,
    onGoToCdp: (assetId: String) -> Unit,
    onPlayNow: ((assetId: String) -> Unit)?,
) {
    // The orientation is read once per composition. It picks the background image's aspect and
    // feeds the alignment and width choices below.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    NordicTheme(
        targetPlatform = targetPlatform
    ) {
        // The page count lambda reads recommendedPrograms.size, so an empty list gives zero pages
        // and no page content is composed.
        val pagerState = rememberPagerState(
            pageCount = {
                recommendedPrograms.size
            }
        )

        Box(modifier = Modifier.fillMaxSize()) {
            // beyondViewportPageCount = 2 keeps up to two pages on each side of the visible one
            // composed. Their page lambdas therefore run even while those pages are off-screen.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 2,
            ) { page ->
                val asset = recommendedPrograms[page]
                // Invoked with the asset of every page that gets composed
                onPlayNow?.invoke(asset.assetId)
                Box(modifier = Modifier.fillMaxSize()) {
                    // Landscape uses the 16x9 image and portrait uses the 2x3 image, cropped to
                    // fill the page.
                    ProxyImage(
                        source = if (isLandscape) asset.background16x9ImageUrl else asset.background2x3ImageUrl,
                        modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
                        contentDescription = ""
                    )
                    // The gradient is 80% night at the top and bottom edges and 20% night between
                    // 25% and 75% of the height. This darkens the areas where the header and the
                    // bottom column are drawn.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0.0f to colorResource(id = R.color.nordic_night_a80),
                                    0.25f to colorResource(id = R.color.nordic_night_a20),
                                    0.75f to colorResource(id = R.color.nordic_night_a20),
                                    1.0f to colorResource(
                                        id = R.color.nordic_night_a80
                                    ),
                                )
                            )
                        ))
                    // The header is composed inside each page, so it moves with the page while it
                    // is being swiped.
                    MobileEndScreenRecommendationHeader(
                        onClose = onClose
                    )
                    // Content is centred only in portrait on a platform other than TABLET.
                    // Otherwise it is aligned to the end. For example, a phone in portrait is
                    // centred, while a tablet in portrait is end-aligned.
                    Column(
                        modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = if (isLandscape.not() && targetPlatform != TargetPlatform.TABLET)
                            Alignment.CenterHorizontally
                        else
                            Alignment.End
                    ) {
                        // Gives the item's share of the column width. A phone uses 1f in portrait
                        // and 0.5f in landscape, a tablet uses 0.5f and 0.4f, and any other
                        // platform uses 0.4f. For a phone in portrait the item spans the full
                        // width inside 8dp side padding.
                        val itemWidthFraction = when (targetPlatform) {
                            TargetPlatform.PHONE -> {
                                if (isLandscape) 0.5f else 1f
                            }

                            TargetPlatform.TABLET -> {
                                if (isLandscape) 0.4f else 0.5f
                            }

                            else -> 0.4f
                        }
                        RecommendedProgramItem(
                            modifier = Modifier
                                .fillMaxWidth(itemWidthFraction)
                                .padding(start = 8.dp, end = 8.dp),
                            asset = asset,
                            onPlayNow = onPlayAsset,
                            onPlayAssetTrailer = onPlayAssetTrailer,
                            onGoToCdp = onGoToCdp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Each page composes its own indicator, but all of them read the shared
                        // pagerState, so they show the same current page.
                        PagerIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            pagerState = pagerState,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}
