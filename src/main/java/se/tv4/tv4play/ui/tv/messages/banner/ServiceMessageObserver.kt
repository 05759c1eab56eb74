/*
 * Renders each service message into the banner fragment's views and hides the banner when the
 * message is null. The level picks the background colour and icon. A fallback message gets a
 * tinted outline icon, no URL or QR code, and a button that opens the fallback screen. Any other
 * message shows its URL text, draws a QR code for a non-blank URL in a coroutine, wires the
 * message button to mark it seen and posts a downward focus search event. Every view is reached
 * through the nullable binding, so updates made once the views are gone do nothing.
 */
package se.tv4.tv4play.ui.tv.messages.banner

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.domain.model.message.ServiceMessageLevel
import se.tv4.tv4play.domain.model.message.isFallback
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R

class ServiceMessageObserver(
    private val fragment: TvMessageBannerFragment
) : Observer<ServiceMessage?> {

    override fun onChanged(message: ServiceMessage?) {
        val binding = fragment.binding
        // Inside with, the names level, text, url, urlText and isFallback are read from the
        // message, and this@with is the message itself.
        with(message) {
            if (this == null) {
                binding?.messageBanner?.hide()
                return
            }
            // The focus handler is set again for each non-null message, replacing the one set
            // before.
            binding?.messageBanner?.onInterceptFocusSearch = FocusInterceptHandler(fragment)
            binding?.messageBanner?.setVisible(true)
            binding?.messageBanner?.setBackgroundColor(
                when (level) {
                    ServiceMessageLevel.SEVERE -> ContextCompat.getColor(fragment.requireContext(), R.color.red)
                    ServiceMessageLevel.ATTENTION -> ContextCompat.getColor(fragment.requireContext(), R.color.yellow)
                }
            )
            if (isFallback) {
                binding?.messageIcon?.setImageResource(R.drawable.ic_error_outline_24)
                binding?.messageIcon?.setColorFilter(
                    ContextCompat.getColor(fragment.requireContext(), R.color.fallback_icon_tint)
                )
            } else {
                // The tint is cleared because an earlier fallback message may have left one on the
                // same icon view.
                binding?.messageIcon?.clearColorFilter()
                binding?.messageIcon?.setImageResource(
                    when (level) {
                        ServiceMessageLevel.SEVERE -> R.drawable.ic_error_red_24
                        ServiceMessageLevel.ATTENTION -> R.drawable.ic_warning_yellow_24
                    }
                )
            }
            binding?.messageText?.text = text
            binding?.messageUrl?.text = urlText
            binding?.messageUrl?.setVisible(url != null && url.isNotBlank() && !isFallback)
            if (!isFallback) {
                binding?.qrCode?.apply {
                    if (url == null || url.isBlank() || isFallback) {
                        // Clearing the bitmap stops a QR code from an earlier message from showing
                        // again.
                        this.setVisible(false)
                        this.setImageBitmap(null)
                    } else
                        fragment.lifecycleScope.launch {
                            fragment.renderUrlQrCode(this@with, this@apply)
                        }
                }
            } else {
                binding?.qrCode?.setVisible(false)
            }
            if (isFallback) {
                binding?.messageButton?.setVisible(false)
                binding?.fallbackButton?.apply {
                    setVisible(true)
                    setOnClickListener(FallbackClickListener(fragment))
                }
            } else {
                binding?.fallbackButton?.setVisible(false)
                binding?.messageButton?.apply {
                    setVisible(true)
                    // A click on the message marks it as seen, which moves on to the next message.
                    setOnClickListener { fragment.messageViewModel.markAsSeen(this@with) }
                }
                fragment.viewModel.postFocusSearchEvent(
                    TvHubViewModel.FocusSearchEvent(
                        fragment.tag ?: "NO TAG PROVIDED",
                        FocusSearchDirection.DOWN
                    )
                )
            }
        }
    }
}
