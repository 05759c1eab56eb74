/*
 * Shows one service message as a banner and hides the banner when there is none. Each resume asks
 * the view model to refresh. The view model's visibleMessages updates reach updateBanners through
 * an observer tied to the view lifecycle. If a message has a url, its whole text becomes a
 * MessageBannerUrlSpan link. The binding exists only between onCreateView and onDestroyView, so
 * every use of it goes through a safe call.
 */
package se.tv4.tv4play.ui.mobile.message.banner

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.ui.common.message.banner.MessageBannerViewModel
import se.tv4.tv4play.ui.common.widgets.view.resetLayout
import se.tv4.tv4playtab.databinding.FragmentMessageBannerBinding

class MessageBannerFragment : Fragment() {

    private val viewModel: MessageBannerViewModel by viewModel()

    private var binding: FragmentMessageBannerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMessageBannerBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }
            .root

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the screen queries messages again. The
        // coroutine runs in the fragment's lifecycleScope and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.rootLayout?.resetLayout()

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // no updates reach a cleared binding.
        viewModel.visibleMessages.observe(viewLifecycleOwner) { message ->
            binding?.updateBanners(message)
        }
    }

    /**
     * The view model gives the next message to show; null hides the whole banner.
     */
    private fun FragmentMessageBannerBinding.updateBanners(message: ServiceMessage?) {
        // Visibility is set before the early return, so a null message also hides a banner that
        // was shown before.
        rootLayout.isVisible = message != null
        if (message == null) return

        // A message may carry a link in its url
        val text = message.text
        val url = message.url.orEmpty()
        // A null url becomes "", so the text is shown plain with no span.
        messageText.text = if (url.isNotEmpty()) renderMessageTextWithUrl(text, url) else text
        // Spans only get taps with this movement method. It is also set for plain text, where it
        // finds nothing to click.
        messageText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun renderMessageTextWithUrl(text: String, url: String): SpannableString =
        SpannableString(text).apply {
            // The span runs from 0 to length, so the whole message is one link.
            setSpan(
                MessageBannerUrlSpan(this@MessageBannerFragment, url),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}
