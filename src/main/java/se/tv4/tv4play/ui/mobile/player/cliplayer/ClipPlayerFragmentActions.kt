/*
 * Extension properties that give ClipPlayerFragment callbacks to other code as lambdas. Each
 * getter builds a new lambda that reads the fragment's activity or view model only when it is
 * invoked.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import se.tv4.tv4play.domain.gdpr.getGdprStatus

val ClipPlayerFragment.contextHelp: () -> Any?
    get() = {
        getGdprStatus(
            requireContext()
        )
    }

val ClipPlayerFragment.closeButtonAction: () -> Unit
    get() = { activity?.onBackPressedDispatcher?.onBackPressed() }

val ClipPlayerFragment.retryVideoStart: () -> Unit
    get() = {
        playerViewModel.fetchVideoAsset(false, null)
    }

/**
 * Yields false when the fragment has no activity.
 */
val ClipPlayerFragment.isActivityFinishing: () -> Boolean
    get() = {
        activity?.isFinishing ?: false
    }

val ClipPlayerFragment.close: () -> Unit
    get() = {
        activity?.finish()
    }

val ClipPlayerFragment.backPressAction: () -> Unit
    get() = {
        requireActivity().finish()
    }
