/*
 * Bundles many small player-screen actions into one no-argument function object that holds the
 * FullScreenPlayerFragment it acts on and a caseIndex, and invoke runs the action that index
 * selects. Some actions go to the fragment's poll or player view models, and others act on the
 * host activity: navigate up, back press, finish, or report isFinishing. The activity actions
 * check for a null activity first, so on a detached fragment they do nothing rather than throw.
 * Results are Unit, except the GDPR status and the finishing check.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.activity.ComponentActivity
import se.tv4.tv4play.domain.gdpr.getGdprStatus
import timber.log.Timber

class FragmentAction(
    val captured: FullScreenPlayerFragment,
    val caseIndex: Int
) : Function0<Any?> {

    /**
     * Any index not listed below, negative ones included, falls to the else branch and refetches
     * the video asset.
     */
    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = captured
                Timber.d("Voting - Voting button pressed.")
                fragment.playerPollViewModel.showVoting()
                return Unit
            }

            1 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.onNavigateUp()
                }
                return Unit
            }

            2 -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the null-checked activity cases.
                val context = captured.requireContext()
                return getGdprStatus(context)
            }

            3 -> {
                // The nullable cast lets a missing activity through as null, but it throws
                // ClassCastException if the host is not a ComponentActivity.
                val fragmentActivity = captured.activity as ComponentActivity?
                if (fragmentActivity != null) {
                    val dispatcher = fragmentActivity.onBackPressedDispatcher
                    if (dispatcher != null) {
                        dispatcher.onBackPressed()
                    }
                }
                return Unit
            }

            4 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            5 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            // Returns a Boolean rather than Unit, and a detached fragment reports false.
            6 -> {
                val activity = captured.activity
                if (activity != null) {
                    return activity.isFinishing
                }
                return false
            }

            7 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            8 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            9 -> {
                val fragment = captured
                val playerPollViewModel = fragment.playerPollViewModel
                val playerPollService = playerPollViewModel.pollService
                // While a vote is pending the sidebar closes, otherwise the polls are loaded
                // again, so each press does exactly one of the two.
                if (playerPollService.hasPendingVote()) {
                    playerPollViewModel.closeVotingSidebar()
                } else {
                    playerPollService.loadPolls()
                }
                return Unit
            }

            10 -> {
                val fragment = captured
                fragment.playerPollViewModel.hideToaster()
                return Unit
            }

            11 -> {
                val fragment = captured
                fragment.playerPollViewModel.showVoting()
                return Unit
            }

            12 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            13 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            14 -> {
                val activity = captured.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }

            15 -> {
                val fragmentActivity = captured.activity as ComponentActivity?
                if (fragmentActivity != null) {
                    val dispatcher = fragmentActivity.onBackPressedDispatcher
                    if (dispatcher != null) {
                        dispatcher.onBackPressed()
                    }
                }
                return Unit
            }

            else -> {
                val fragment = captured
                // This fallback covers every index outside 0 to 15, and it passes false and null
                // straight to fetchVideoAsset.
                fragment.playerViewModel.fetchVideoAsset(false, null)
                return Unit
            }
        }
    }
}
