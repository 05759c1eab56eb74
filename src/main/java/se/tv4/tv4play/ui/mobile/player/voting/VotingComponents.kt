/*
 * Builds the player's voting UI in Compose from view-model state: a sidebar that hosts one
 * Fragment per SidebarContent case, and a toaster inflated from a view binding. VotingSidebar and
 * VotingToaster each remember a MutableTransitionState that starts hidden and is retargeted from
 * viewState.visible on every recomposition, so AnimatedVisibility animates them in and out as that
 * state changes. The sidebar slides in from the right when fullscreen and up from below otherwise.
 * Both register a back handler only while their content is composed, and forward back presses to
 * the supplied action.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.compose.AndroidFragment
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel.SidebarContent
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel.SidebarViewState
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel.ToasterViewState
import se.tv4.tv4play.ui.mobile.player.FragmentAction
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutVotingToasterBinding

/**
 * Picks the fragment class from viewState.content alone, and every case gets the same full-size
 * dark gray modifier. When the content case changes, the previous AndroidFragment leaves
 * composition and a different fragment type is hosted in its place.
 */
@Composable
fun FragmentContent(
    viewState: SidebarViewState,
    onBackClick: FragmentAction,
) {
    val modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.dark_gray_1), RectangleShape)

    // Composed only while the sidebar content is shown. The newest BackHandler takes precedence,
    // so back presses reach onBackClick here instead of earlier-registered handlers.
    BackHandler { onBackClick() }

    when (viewState.content) {
        is SidebarContent.NotRunning -> {
            AndroidFragment<VoteNotRunningFragment>(modifier = modifier)
        }

        is SidebarContent.PollsAvailable -> {
            AndroidFragment<PollsFragment>(modifier = modifier)
        }

        is SidebarContent.SurveyResultList -> {
            AndroidFragment<SurveyResultListFragment>(modifier = modifier)
        }

        is SidebarContent.SurveyOptionList -> {
            AndroidFragment<SurveyOptionListFragment>(modifier = modifier)
        }

        is SidebarContent.VoteContestants -> {
            AndroidFragment<VoteContestantsFragment>(modifier = modifier)
        }

        is SidebarContent.EliminationVoting -> {
            AndroidFragment<EliminationVotingFragment>(modifier = modifier)
        }

        is SidebarContent.EliminationVotingSuccess -> {
            AndroidFragment<EliminationVotingSuccessFragment>(modifier = modifier)
        }

        is SidebarContent.EliminationAllBudgetSpent -> {
            AndroidFragment<EliminationAllBudgetSpentFragment>(modifier = modifier)
        }

        is SidebarContent.VoteAutomaticOpenConfirm -> {
            AndroidFragment<VoteAutomaticOpenConfirmFragment>(modifier = modifier)
        }

        is SidebarContent.Loading -> {
            AndroidFragment<VoteLoadingFragment>(modifier = modifier)
        }
    }
}

@Composable
fun VotingSidebar(
    modifier: Modifier,
    viewState: SidebarViewState,
    onBackClick: FragmentAction,
    isFullscreen: Boolean,
) {
    // Starting from false and setting targetState afterwards means a first composition with
    // visible already true still plays the enter animation instead of appearing at once.
    val state = remember { MutableTransitionState(false) }.apply {
        targetState = viewState.visible
    }
    if (isFullscreen) {
        AnimatedVisibility(
            modifier = modifier,
            visibleState = state,
            enter = slideInHorizontally(
                animationSpec = tween(durationMillis = integerResource(android.R.integer.config_mediumAnimTime)),
                initialOffsetX = { it }
            ),
            exit = slideOutHorizontally(
                animationSpec = tween(durationMillis = integerResource(android.R.integer.config_mediumAnimTime)),
                targetOffsetX = { it }
            ),
        ) {
            FragmentContent(viewState, onBackClick)
        }
    } else {
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        val screenHeight: Float
        val screenWidth: Float
        with(density) {
            // Slide offsets are in pixels, so the configuration's dp sizes are converted with the
            // current density.
            screenHeight = configuration.screenHeightDp.dp.toPx()
            screenWidth = configuration.screenWidthDp.dp.toPx()
        }
        val insets = WindowInsets.statusBars
        // Vertical distance from the bottom of a 16:9 player to the bottom of the screen.
        val halfContainerWidth = screenWidth * 9 / 16f
        // The status bar top inset is added to the screen height before the player height is
        // subtracted. Example: width 1080px, height 2340px, inset 80px gives 1080*9/16 = 607.5,
        // then 2340 + 80 - 607.5 = 1812.5, truncated to 1812. The sidebar enters from 1812px below
        // its resting place and exits back there.
        val offset = (screenHeight + insets.getTop(density) - halfContainerWidth).toInt()

        AnimatedVisibility(
            modifier = modifier,
            visibleState = state,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = integerResource(android.R.integer.config_mediumAnimTime)),
                initialOffsetY = { offset }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = integerResource(android.R.integer.config_mediumAnimTime)),
                targetOffsetY = { offset }
            ),
        ) {
            FragmentContent(viewState, onBackClick)
        }
    }
}

@Composable
fun VotingToaster(
    modifier: Modifier,
    viewState: ToasterViewState,
    onBackClick: FragmentAction,
    onClick: FragmentAction,
) {
    // This uses the same remember-then-retarget pattern as the sidebar, so a toaster that is
    // visible on first composition still fades in.
    val state = remember { MutableTransitionState(false) }.apply {
        targetState = viewState.visible
    }
    // The toaster fades in over 500 ms but fades out in 10 ms, so it vanishes almost immediately
    // once visible turns false.
    AnimatedVisibility(
        modifier = modifier,
        visibleState = state,
        enter = fadeIn(
            animationSpec = tween(500),
            initialAlpha = 0f
        ),
        exit = fadeOut(animationSpec = tween(10))
    ) {
        BackHandler { onBackClick() }
        // The binding is inflated once, but update runs again on recomposition. Re-setting the
        // click listener there keeps it calling the latest onClick lambda.
        AndroidViewBinding(
            factory = LayoutVotingToasterBinding::inflate,
            update = {
                root.setOnClickListener { onClick() }
            }
        )
    }
}
