package se.tv4.tv4play.ui.mobile.player.cliplayer

import se.tv4.tv4play.domain.gdpr.gdprConsent

/**
 * Each read builds a new lambda; requireContext() runs only when it is invoked and throws if the
 * fragment is detached by then.
 */
val ClipPlayerFragment.contextHelp: () -> Any?
    get() = {
        gdprConsent(
            requireContext()
        )
    }

val ClipPlayerFragment.closeButtonAction: () -> Unit
    get() = { activity?.onBackPressedDispatcher?.d() }

val ClipPlayerFragment.retryVideoStart: () -> Unit
    get() = {
        playerViewModel.startVideo(false, null)
    }

/**
 * A detached fragment reports false rather than throwing.
 */
val ClipPlayerFragment.isActivityFinishing: () -> Boolean
    get() = {
        activity?.isFinishing ?: false
    }

val ClipPlayerFragment.close: () -> Unit
    get() = {
        activity?.finish()
    }

/**
 * Unlike close, this uses requireActivity() and throws if the fragment has no activity.
 */
val ClipPlayerFragment.backPressAction: () -> Unit
    get() = {
        requireActivity().finish()
    }
