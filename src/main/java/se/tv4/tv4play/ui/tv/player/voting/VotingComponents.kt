/*
 * Shows the player's voting UI as Compose overlays driven by PlayerPollViewModel view states.
 * VotingSidebar slides a full-height panel in from the right and hosts one fragment picked by the
 * sidebar content type. VotingToaster fades a view-based prompt in and out and rebinds its texts
 * and listeners from the toaster state. Both keep a remembered transition state whose target
 * follows the visible flag on each recomposition, and both register a back handler only while
 * their content is composed. setToasterTheme recolors the toaster binding for a light or dark
 * poll.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.compose.AndroidFragment
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutVotingToasterBinding

/**
 * Visibility and content are read separately, so a change of content type swaps the hosted
 * fragment while the panel stays on screen.
 */
@Composable
fun VotingSidebar(
    modifier: Modifier,
    viewState: PlayerPollViewModel.SidebarViewState,
    onBackClick: () -> Unit,
) {
    // Starting at false means a first composition with visible already true still plays the
    // slide-in instead of appearing at once.
    val visibleState = remember { MutableTransitionState(initialState = false) }
    visibleState.targetState = viewState.visible

    // Offsets of { it } use the full panel width, so the panel enters from and leaves toward the
    // right edge. Both directions take the platform's medium animation time.
    AnimatedVisibility(
        modifier = modifier,
        visibleState = visibleState,
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = integerResource(id = android.R.integer.config_mediumAnimTime)),
            initialOffsetX = { it }
        ),
        exit = slideOutHorizontally(
            animationSpec = tween(durationMillis = integerResource(id = android.R.integer.config_mediumAnimTime)),
            targetOffsetX = { it }
        )
    ) {
        // Every branch shares this modifier, so each fragment fills the panel height over the same
        // black_opacity_75 background.
        val containerModifier = Modifier
            .fillMaxHeight()
            .background(color = colorResource(id = R.color.black_opacity_75))
        // The handler is composed only inside the animated content. Back is therefore caught while
        // the panel is shown or still sliding out, and is left to other handlers once the panel is
        // gone.
        BackHandler { onBackClick() }
        // Each content type maps to exactly one fragment class. The empty configuration lambdas
        // pass nothing to the fragments here.
        when (viewState.content) {
            is PlayerPollViewModel.SidebarContent.NotRunning -> {
                AndroidFragment<VoteNotRunningFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.PollsAvailable -> {
                AndroidFragment<PollsFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.SurveyResultList -> {
                AndroidFragment<SurveyResultListFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.SurveyOptionList -> {
                AndroidFragment<SurveyOptionListFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.VoteContestants -> {
                AndroidFragment<VoteContestantsFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.EliminationVoting -> {
                AndroidFragment<EliminationVotingFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.EliminationVotingSuccess -> {
                AndroidFragment<EliminationVotingSuccessFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.EliminationAllBudgetSpent -> {
                AndroidFragment<EliminationAllBudgetSpentFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.VoteAutomaticOpenConfirm -> {
                AndroidFragment<VoteAutomaticOpenConfirmFragment>(
                    modifier = containerModifier,
                ) {}
            }
            is PlayerPollViewModel.SidebarContent.Loading -> {
                AndroidFragment<VoteLoadingFragment>(
                    modifier = containerModifier,
                ) {}
            }
        }
    }
}

@Composable
fun VotingToaster(
    modifier: Modifier,
    viewState: PlayerPollViewModel.ToasterViewState,
    onBackClick: () -> Unit,
    onClick: () -> Unit,
) {
    val visibleState = remember { MutableTransitionState(initialState = false) }
    visibleState.targetState = viewState.visible

    // The toaster fades in over 500 ms but fades out in 10 ms, so it appears gradually and is
    // dismissed almost at once.
    AnimatedVisibility(
        modifier = modifier,
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(10))
    ) {
        // As in the sidebar, back is consumed only while the toaster content is composed.
        BackHandler { onBackClick() }
        // The update block runs again whenever viewState changes, so the toaster always follows
        // the latest state. Nothing is bound while the toaster is hidden; listeners set on an
        // earlier bind stay in place.
        AndroidViewBinding(LayoutVotingToasterBinding::inflate) {
            // During the fade-out visible is already false, so the texts bound last stay on screen
            // rather than being rewritten.
            if (viewState.visible) {
                // Each update pass creates new listener objects, which replace the earlier ones on
                // firstContainer.
                firstContainer.setOnClickListener(ClickDispatcher(onClick, 5))
                firstContainer.onFocusChangeListener = FocusChangeDispatcher(this, 2)

                // Close mode shows the cancel text and the second icon, and forces the colors from
                // setToasterTheme(false): white text and tints on dark button backgrounds.
                if (viewState.closeMode) {
                    subtitleView.setText(R.string.offline_restricted_dialog_cancel)
                    secondIcon.show()
                    setToasterTheme(false)
                } else {
                    subtitleView.setText(R.string.tv_voting_toaster_open)
                    secondIcon.hide()
                    // Asks for a fresh layout after secondIcon.hide(), so the row is measured
                    // again with the icon's new visibility.
                    root.requestLayout()
                }
            }
        }
    }
}

/**
 * Sets a dark or light theme to this widget. The theme should match the theme of the poll theme
 *
 * @param darkTheme is a boolean, true if the poll requires a dark theme
 */
fun LayoutVotingToasterBinding.setToasterTheme(darkTheme: Boolean) {
    (if (darkTheme) Color.BLACK else Color.WHITE).let { color ->
        secondContainer.setBackgroundResource(
            if (darkTheme) R.drawable.bg_light_sidebar_btn else R.drawable.bg_dark_sidebar_btn
        )
        // For example, darkTheme false gives Color.WHITE for every text color and icon tint, with
        // bg_dark_sidebar_btn on both containers. True gives black on bg_light_sidebar_btn.
        secondIcon.setColorFilter(color)

        titleView.setTextColor(color)

        // Both containers get the same background, so the two buttons match in either theme.
        firstContainer.setBackgroundResource(
            if (darkTheme) R.drawable.bg_light_sidebar_btn else R.drawable.bg_dark_sidebar_btn
        )
        subtitleView.setTextColor(color)
        firstIcon.setColorFilter(color)
    }
}
